/*
 * Keeps a list of stickers, each placed by its own matrix, and a small touch state machine that
 * edits the matrix of the selected sticker. On ACTION_DOWN the code chooses a mode (icon, drag or
 * nothing) and saves the sticker's matrix in downMatrix together with the reference points. Each
 * move then rebuilds the matrix from that saved copy, so errors never add up. onDraw, findIcon and
 * findSticker all read the same corners and list order, so what is drawn on top is also what a
 * touch hits first. zoomAndRotateCurrentSticker is meant for icon events: it relies on the centre
 * and the distance saved when an icon was pressed.
 */
package com.garlelio.removebackgroundfromimage.stickerviewclass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.photo.editor.sticker.StickerIcon;
import app.photo.editor.sticker.StickerItem;

/**
 * The editor's sticker layer. It draws its stickers in the order they were added and, while
 * showIcons and showSelection are set, a border and the icons around the current sticker. One
 * finger drags the sticker under it, two fingers scale and turn it, and a touch on an icon goes to
 * that icon's event.
 */
public class StickerView extends View {
    /** The alpha the opacity bar set last (0 to 255). */
    public static int stickerAlpha = 255;

    /**
     * mode is chosen on ACTION_DOWN or ACTION_POINTER_DOWN and decides what ACTION_MOVE does; both
     * up actions reset it to MODE_NONE.
     */
    private static final int MODE_NONE = 0, MODE_DRAG = 1, MODE_ZOOM_ROTATE = 2, MODE_ICON = 3;

    public final List<StickerItem> stickers = new ArrayList<>();
    /**
     * Each icon's position picks a corner pair from getCorners (x at position*2, y at
     * position*2+1), so position must stay inside that array's pairs.
     */
    public List<StickerIcon> icons = new ArrayList<>();
    /**
     * Null means nothing is selected: no border or icons are drawn, and findIcon finds nothing.
     */
    public StickerItem currentSticker;
    public boolean showIcons = true;
    public boolean showSelection = true;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Used both as the drawn icon size and as the touch radius for hitting an icon; for example,
     * density 3 gives 42 px.
     */
    private final float iconRadius;
    /**
     * A copy of the sticker's matrix at the start of a gesture; every move rebuilds the matrix
     * from it.
     */
    private final Matrix downMatrix = new Matrix();
    private final PointF midPoint = new PointF();
    private int mode = MODE_NONE;
    private StickerIcon currentIcon;
    /**
     * Reference values taken when a gesture starts: the down point for drags, and the distance and
     * angle for scaling and turning.
     */
    private float downX, downY, oldDistance, oldRotation;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 14 * density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    /** Adds the sticker in the middle of the view, shrunk to fit if it is larger, and selects it. */
    public void addSticker(StickerItem sticker) {
        // placeSticker resets the matrix, so a sticker added again loses its earlier transform.
        placeSticker(sticker);
        stickers.add(sticker);
        currentSticker = sticker;
        showSelection = true;
        invalidate();
    }

    /**
     * Leaves the matrix at identity while the view has no size; the first onSizeChanged then
     * places the sticker.
     */
    private void placeSticker(StickerItem sticker) {
        sticker.matrix.reset();
        if (getWidth() == 0 || getHeight() == 0) {
            // Not laid out yet: onSizeChanged places it.
            return;
        }
        // Fits the sticker into 80% of the view and never enlarges it: a 2000x500 sticker in a
        // 1000x800 view gives min(800/2000, 640/500) = 0.4.
        float scale = Math.min(1f, Math.min(getWidth() * 0.8f / sticker.getWidth(), getHeight() * 0.8f / sticker.getHeight()));
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        // The sticker is first centred, then scaled about the view's centre, so it stays centred
        // at any scale.
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (StickerItem sticker : stickers) {
            // The first real size: stickers added before layout still have an identity matrix and
            // are placed now.
            if (oldw == 0 || oldh == 0) {
                placeSticker(sticker);
            } else {
                // The editor sizes this view to the background once it is loaded: the stickers
                // keep their place relative to the middle.
                sticker.matrix.postTranslate((w - oldw) / 2f, (h - oldh) / 2f);
            }
        }
    }

    public void removeCurrentSticker() {
        // When nothing is selected this removes null from the list, which leaves the list
        // unchanged.
        stickers.remove(currentSticker);
        currentSticker = null;
        invalidate();
    }

    public void flipCurrentSticker() {
        // Expects a selected sticker; it toggles the flag and redraws.
        currentSticker.flipped = !currentSticker.flipped;
        invalidate();
    }

    /** Scales and turns the current sticker about its centre as the touch moves around it. */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        // Scale and angle are measured from the sticker's centre to the finger and compared with
        // the values saved when the icon was pressed: a press 100 px from the centre dragged out
        // to 150 px gives a scale of 1.5.
        float scale = distance(midPoint.x, midPoint.y, event.getX(), event.getY()) / oldDistance;
        float rotation = rotation(midPoint.x, midPoint.y, event.getX(), event.getY()) - oldRotation;
        // Rebuilding from downMatrix makes each move absolute to the gesture start, not added to
        // the previous move.
        currentSticker.matrix.set(downMatrix);
        currentSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
        currentSticker.matrix.postRotate(rotation, midPoint.x, midPoint.y);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // List order is drawing order, so later stickers cover earlier ones; findSticker searches
        // from the end to match this.
        for (StickerItem sticker : stickers) {
            sticker.draw(canvas);
        }
        if (currentSticker == null || !showIcons || !showSelection) {
            return;
        }
        // The corner pairs are joined in the order 0, 1, 3, 2, which closes the outline.
        float[] corners = currentSticker.getCorners();
        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], borderPaint);
        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], borderPaint);
        canvas.drawLine(corners[6], corners[7], corners[4], corners[5], borderPaint);
        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], borderPaint);
        for (StickerIcon icon : icons) {
            icon.draw(canvas, corners[icon.position * 2], corners[icon.position * 2 + 1], iconRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Icons are tested before stickers, so an icon that lies over another sticker
                // still wins the touch.
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                    // Saves the state that zoomAndRotateCurrentSticker and the icon events use:
                    // the matrix, the sticker centre as pivot, and the centre-to-finger distance
                    // and angle.
                    downMatrix.set(currentSticker.matrix);
                    PointF center = currentSticker.getCenter();
                    midPoint.set(center.x, center.y);
                    oldDistance = distance(center.x, center.y, x, y);
                    oldRotation = rotation(center.x, center.y, x, y);
                    if (currentIcon.iconEvent != null) {
                        currentIcon.iconEvent.onActionDown(this, event);
                    }
                } else {
                    // A touch on an empty area clears the selection, which hides the border and
                    // the icons.
                    currentSticker = findSticker(x, y);
                    if (currentSticker != null) {
                        mode = MODE_DRAG;
                        downMatrix.set(currentSticker.matrix);
                    } else {
                        mode = MODE_NONE;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // The second finger replaces any drag with scale and turn, measured between
                // pointers 0 and 1.
                if (currentSticker != null && event.getPointerCount() >= 2) {
                    mode = MODE_ZOOM_ROTATE;
                    downMatrix.set(currentSticker.matrix);
                    // The pivot stays fixed at the midpoint where the pinch started, even when
                    // both fingers move.
                    midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    currentSticker.matrix.set(downMatrix);
                    // Offset from the down point: a down at (100, 100) that is now at (130, 90)
                    // moves the saved matrix by (30, -10).
                    currentSticker.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == MODE_ZOOM_ROTATE && event.getPointerCount() >= 2) {
                    float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
                    float rotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
                    currentSticker.matrix.set(downMatrix);
                    currentSticker.matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    currentSticker.matrix.postRotate(rotation, midPoint.x, midPoint.y);
                } else if (mode == MODE_ICON && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionMove(this, event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_ICON && currentIcon.iconEvent != null) {
                    currentIcon.iconEvent.onActionUp(this, event);
                }
                mode = MODE_NONE;
                currentIcon = null;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting either finger ends the gesture; the remaining finger does nothing until
                // a new ACTION_DOWN.
                mode = MODE_NONE;
                break;
            default:
                break;
        }
        // Every touch first clears showSelection (StickerTouchListener); it comes back while a
        // sticker is held.
        showSelection = currentSticker != null;
        invalidate();
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    private StickerIcon findIcon(float x, float y) {
        if (currentSticker == null || !showIcons) {
            return null;
        }
        float[] corners = currentSticker.getCorners();
        for (StickerIcon icon : icons) {
            // An icon is hit when the touch falls within iconRadius of its corner.
            if (distance(corners[icon.position * 2], corners[icon.position * 2 + 1], x, y) <= iconRadius) {
                return icon;
            }
        }
        return null;
    }

    /** The top sticker under the point, or null. */
    private StickerItem findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        // The angle of the line between the two points, in degrees. Screen y points down, so a
        // clockwise turn on screen gives a growing angle, the same direction Matrix.postRotate
        // turns.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
