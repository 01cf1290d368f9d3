/*
 * Pairs a corner drawable with the behaviour run on touch. iconEvent stays null until it is
 * assigned.
 */
package app.photo.editor.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn on one corner of the current sticker. position: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom. A touch on it goes to iconEvent.
 */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public StickerIconEvent iconEvent;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    /** Draws the icon centred on x, y. */
    public void draw(Canvas canvas, float x, float y, float radius) {
        // Bounds are truncated to int: a square of side about 2 * radius.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
