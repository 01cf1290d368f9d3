package app.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Touch listener that clears the sticker selection, redraws the sticker view
 * and hides the sticker controls. The touch is not consumed.
 */
public final class StickerTouchListener implements View.OnTouchListener {

    public final PhotoEditorActivity activity;

    public StickerTouchListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        final PhotoEditorActivity activity = this.activity;
        // stickerView is static, so this clears the selection on the one shared view. invalidate
        // makes the change visible.
        PhotoEditorActivity.stickerView.showSelection = false;
        PhotoEditorActivity.stickerView.invalidate();
        activity.stickerOpacitySeekBar.setVisibility(View.GONE);
        // Returning false leaves the touch unconsumed, so the view's own handling still receives
        // it.
        return false;
    }
}
