/*
 * Plugs into StickerIcon.iconEvent: press and drag do nothing, and removal acts on whichever
 * sticker the StickerView holds as current at release.
 */
package app.photo.editor.sticker;

import android.view.MotionEvent;

import com.garlelio.removebackgroundfromimage.stickerviewclass.StickerView;

/** Removes the current sticker when its icon is released. */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        view.removeCurrentSticker();
    }
}
