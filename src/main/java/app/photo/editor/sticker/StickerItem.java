/*
 * Base for anything placed on the StickerView; subclasses supply size and drawing, and the shared
 * matrix drives hit tests, corners and centre in view coordinates.
 */
package app.photo.editor.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * One item on the StickerView. Its matrix places, scales and rotates it on the view; flipped
 * mirrors it about its own vertical centre line; alpha runs from 0 (clear) to 255 (opaque).
 */
public abstract class StickerItem {
    public final Matrix matrix = new Matrix();
    public boolean flipped;
    public int alpha = 255;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    /**
     * The corners on the view, as x, y pairs in the order left-top, right-top, left-bottom,
     * right-bottom (the order of the icon positions 0 to 3).
     */
    public float[] getCorners() {
        // Maps the item's own rectangle through the matrix; once rotated, the four points no
        // longer form an axis-aligned box.
        float[] points = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(points);
        return points;
    }

    public PointF getCenter() {
        float[] point = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(point);
        return new PointF(point[0], point[1]);
    }

    /** Whether the view point x, y lies on this item. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // A matrix with zero scale cannot be inverted, so such an item is hit nowhere.
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        // The test runs in the item's own space, with rotation and scale undone, and points on an
        // edge count as inside.
        return point[0] >= 0 && point[0] <= getWidth() && point[1] >= 0 && point[1] <= getHeight();
    }
}
