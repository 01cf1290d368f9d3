/*
 * Maps the effect dialog's seek bar onto the preview filter: each position change goes to the
 * current FilterAdjuster, and the preview is redrawn.
 */
package app.handlers;

import android.widget.SeekBar;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * The effect dialog's strength bar: feeds its position to the preview filter's adjuster.
 */
public final class EffectSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final PhotoEditorActivity activity;

    public EffectSeekBarListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * fromUser is ignored, so changes made in code also adjust the filter and redraw.
     */
    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // previewAdjuster stays null until a thumbnail has been picked; the preview is still
        // redrawn in that case.
        if (activity.previewAdjuster != null) {
            activity.previewAdjuster.adjust(progress);
        }
        activity.previewGpuImageView.requestRender();
    }

    /**
     * Only the live progress matters; the start and end of a drag need no handling.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
    }
}
