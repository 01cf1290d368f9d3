/*
 * Links a sticker icon to the editor's opacity seek bar; it only acts on release.
 */
package app.photo.editor.sticker;

import android.view.MotionEvent;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;
import com.garlelio.removebackgroundfromimage.stickerviewclass.StickerView;

/**
 * Shows the editor's opacity bar, set to the current sticker's alpha, when its icon is released.
 * The bar then sets that sticker's alpha.
 */
public class OpacityIconEvent implements StickerIconEvent {
    /**
     * Held to reach its stickerOpacitySeekBar.
     */
    public final PhotoEditorActivity activity;

    public OpacityIconEvent(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        // Alpha runs from 0 to 255 and is loaded before the bar is shown, so the bar opens at this
        // sticker's value, not one left from another sticker.
        activity.stickerOpacitySeekBar.setProgress(view.currentSticker.alpha);
        activity.stickerOpacitySeekBar.setVisibility(View.VISIBLE);
    }
}
