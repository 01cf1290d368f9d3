/*
 * Callback set for sticker corner icons; each call gets the view and the raw event, so it can act
 * on the view's current sticker.
 */
package app.photo.editor.sticker;

import android.view.MotionEvent;

import com.garlelio.removebackgroundfromimage.stickerviewclass.StickerView;

/**
 * What a sticker icon does while it is pressed, dragged and released.
 */
public interface StickerIconEvent {
    void onActionDown(StickerView view, MotionEvent event);

    void onActionMove(StickerView view, MotionEvent event);

    void onActionUp(StickerView view, MotionEvent event);
}
