/*
 * Wraps one Drawable as a StickerItem: size comes from its intrinsic size, drawing applies the
 * inherited matrix and flip, and alpha goes to both.
 */
package app.photo.editor.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker that shows a drawable: the cut-out, a downloaded or bundled sticker, or rendered text.
 */
public class DrawableSticker extends StickerItem {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        // Drawables of one resource share their state; mutate keeps this sticker's alpha its own.
        this.drawable = drawable.mutate();
    }

    @Override
    public int getWidth() {
        // Drawables without an intrinsic size report -1; the floor of 1 keeps corners, centre and
        // flip pivot sane.
        return Math.max(drawable.getIntrinsicWidth(), 1);
    }

    @Override
    public int getHeight() {
        return Math.max(drawable.getIntrinsicHeight(), 1);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flipped) {
            // The pivot is half the width in item space, so the sticker mirrors in place.
            canvas.scale(-1, 1, getWidth() / 2f, 0);
        }
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        super.setAlpha(alpha);
        drawable.setAlpha(alpha);
    }
}
