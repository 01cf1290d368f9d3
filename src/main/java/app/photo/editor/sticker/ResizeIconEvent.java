/*
 * Plugs into StickerIcon.iconEvent: only move events act, each one handed whole to the StickerView
 * to scale and turn its current sticker.
 */
package app.photo.editor.sticker;

import android.view.MotionEvent;

import com.garlelio.removebackgroundfromimage.stickerviewclass.StickerView;

/** Scales and turns the current sticker about its centre while its icon is dragged. */
public class ResizeIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        view.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
    }
}
