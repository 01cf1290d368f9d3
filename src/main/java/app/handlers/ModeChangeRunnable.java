package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Moves the tutorial highlight to the tool of the given step
 * and enables only that tool.
 */
public final class ModeChangeRunnable implements Runnable {

    public final RemoveBackgroundActivity activity;
    public final int mode;

    public ModeChangeRunnable(RemoveBackgroundActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * Each step turns on the next tool and turns off the previous one: 2 manual (auto off), 1
     * restore (manual off), 4 lasso (restore off), 3 zoom (lasso off). Any other value changes
     * nothing. mode is final, so at most one branch runs.
     */
    @Override
    public final void run() {
        if (mode == 2) {
            activity.tutorial_desc_layout.setVisibility(View.GONE);
            activity.tutorial_desc_layout.clearAnimation();
            activity.tutorial_manual_text.setVisibility(View.VISIBLE);
            activity.tutorial_manual_text.startAnimation(activity.scaleAnimation);
            activity.manualView.startAnimation(activity.scaleAnimation);
            activity.manualImage.setEnabled(true);
            activity.manualView.setEnabled(true);
            activity.autoImage.setEnabled(false);
            activity.autoView.setEnabled(false);
        }
        if (mode == 1) {
            activity.tutorial_desc_layout.setVisibility(View.GONE);
            activity.tutorial_desc_layout.clearAnimation();
            activity.tutorial_restore_text.setVisibility(View.VISIBLE);
            activity.tutorial_restore_text.startAnimation(activity.scaleAnimation);
            activity.restoreView.startAnimation(activity.scaleAnimation);
            activity.restoreImage.setEnabled(true);
            activity.restoreView.setEnabled(true);
            activity.manualImage.setEnabled(false);
            activity.manualView.setEnabled(false);
        }
        if (mode == 4) {
            activity.tutorial_desc_layout.setVisibility(View.GONE);
            activity.tutorial_desc_layout.clearAnimation();
            activity.tutorial_lasso_image.setVisibility(View.VISIBLE);
            activity.tutorial_lasso_image.startAnimation(activity.scaleAnimation);
            activity.lassoView.startAnimation(activity.scaleAnimation);
            activity.lassoImage.setEnabled(true);
            activity.lassoView.setEnabled(true);
            activity.restoreImage.setEnabled(false);
            activity.restoreView.setEnabled(false);
        }
        // Unlike the other steps, this hides the lasso seek bar and lasso tutorial panel. The
        // description layout is left as it is.
        if (mode == 3) {
            activity.lassoSeekbarLayout.setVisibility(View.GONE);
            activity.ll_tutorial.setVisibility(View.GONE);
            activity.tutorial_zoom_text.setVisibility(View.VISIBLE);
            activity.tutorial_zoom_text.startAnimation(activity.scaleAnimation);
            activity.zoomView.startAnimation(activity.scaleAnimation);
            activity.zoomImage.setEnabled(true);
            activity.zoomView.setEnabled(true);
            activity.lassoImage.setEnabled(false);
            activity.lassoView.setEnabled(false);
        }
        // Only starts animations on the lasso inside/outside hints and leaves their visibility as
        // it was. No tool is enabled or disabled, and the zoom hint is hidden.
        if (mode == 5) {
            activity.tutorial_desc_layout.setVisibility(View.GONE);
            activity.tutorial_desc_layout.clearAnimation();
            activity.tutorial_lasso_cut_outside.startAnimation(activity.scaleAnimation);
            activity.tutorial_lasso_cut_inside.startAnimation(activity.scaleAnimation);
            activity.lassoTextOutside.startAnimation(activity.scaleAnimation);
            activity.lassoTextInside.startAnimation(activity.scaleAnimation);
            activity.lassoSeekbarLayout.setVisibility(View.GONE);
            activity.tutorial_zoom_text.setVisibility(View.GONE);
            activity.zoomImage.clearAnimation();
        }
    }
}
