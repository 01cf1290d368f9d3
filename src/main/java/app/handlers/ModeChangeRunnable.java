/*
 * Drives the guided tutorial on the background-removal screen one step at a time, chosen by the
 * mode number. Each step hides the previous hint, shows and pulses the overlay for the next tool,
 * enables that tool and disables the tool of the step before. This way only the tool being taught
 * can be tapped. The checks are separate ifs, but the values differ, so at most one branch runs,
 * and any other mode leaves the screen unchanged.
 */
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

    @Override
    public final void run() {
        // Step 2 starts the chain: manual is enabled and auto is locked.
        if (mode == 2) {
            activity.tutorialDescLayout.setVisibility(View.GONE);
            activity.tutorialDescLayout.clearAnimation();
            activity.tutorialManual.setVisibility(View.VISIBLE);
            activity.tutorialManual.startAnimation(activity.scaleAnimation);
            activity.manualButton.startAnimation(activity.scaleAnimation);
            activity.manualImage.setEnabled(true);
            activity.manualButton.setEnabled(true);
            activity.autoImage.setEnabled(false);
            activity.autoButton.setEnabled(false);
        }
        // Step 1 follows manual: restore is enabled and the manual tool that step 2 enabled is
        // locked again.
        if (mode == 1) {
            activity.tutorialDescLayout.setVisibility(View.GONE);
            activity.tutorialDescLayout.clearAnimation();
            activity.tutorialRestore.setVisibility(View.VISIBLE);
            activity.tutorialRestore.startAnimation(activity.scaleAnimation);
            activity.restoreButton.startAnimation(activity.scaleAnimation);
            activity.restoreImage.setEnabled(true);
            activity.restoreButton.setEnabled(true);
            activity.manualImage.setEnabled(false);
            activity.manualButton.setEnabled(false);
        }
        // Step 4 follows restore: lasso is enabled and restore is locked.
        if (mode == 4) {
            activity.tutorialDescLayout.setVisibility(View.GONE);
            activity.tutorialDescLayout.clearAnimation();
            activity.tutorialLasso.setVisibility(View.VISIBLE);
            activity.tutorialLasso.startAnimation(activity.scaleAnimation);
            activity.lassoButton.startAnimation(activity.scaleAnimation);
            activity.lassoImage.setEnabled(true);
            activity.lassoButton.setEnabled(true);
            activity.restoreImage.setEnabled(false);
            activity.restoreButton.setEnabled(false);
        }
        // Step 3 follows lasso, so the order runs 2, 1, 4, 3. Instead of the description panel it
        // hides the lasso slider and the lasso hint layout, then enables zoom and locks lasso.
        if (mode == 3) {
            activity.lassoSeekbarLayout.setVisibility(View.GONE);
            activity.tutorialLassoLayout.setVisibility(View.GONE);
            activity.tutorialZoom.setVisibility(View.VISIBLE);
            activity.tutorialZoom.startAnimation(activity.scaleAnimation);
            activity.zoomButton.startAnimation(activity.scaleAnimation);
            activity.zoomImage.setEnabled(true);
            activity.zoomButton.setEnabled(true);
            activity.lassoImage.setEnabled(false);
            activity.lassoButton.setEnabled(false);
        }
        // Step 5 enables no tool. It pulses the inside and outside lasso hints and their labels,
        // hides the slider and the zoom overlay, and clears the zoom image's animation.
        if (mode == 5) {
            activity.tutorialDescLayout.setVisibility(View.GONE);
            activity.tutorialDescLayout.clearAnimation();
            activity.tutorialLassoOutside.startAnimation(activity.scaleAnimation);
            activity.tutorialLassoInside.startAnimation(activity.scaleAnimation);
            activity.lassoOutsideText.startAnimation(activity.scaleAnimation);
            activity.lassoInsideText.startAnimation(activity.scaleAnimation);
            activity.lassoSeekbarLayout.setVisibility(View.GONE);
            activity.tutorialZoom.setVisibility(View.GONE);
            activity.zoomImage.clearAnimation();
        }
    }
}
