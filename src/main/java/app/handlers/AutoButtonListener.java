/*
 * Handles the auto eraser button in the background remover along one of two paths. During the
 * tutorial it moves the hints on to the next step; otherwise it slides the tool panel away. Both
 * paths then record mode 1 and select the auto tool.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.constants.AppConstants;

/**
 * Click listener for the auto eraser tool button.
 */
public final class AutoButtonListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public AutoButtonListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * In the tutorial, swaps the pulsing auto hint for the tap-a-colour description and stops the
     * button's pulse; otherwise the bottom panel slides down and is hidden.
     */
    @Override
    public final void onClick(View v) {
        // needForTutorial is a static flag, so whatever sets it decides the path for every click.
        if (AppConstants.needForTutorial) {
            activity.tutorialAuto.setVisibility(View.GONE);
            activity.tutorialAuto.clearAnimation();
            activity.tutorialDescText.setText(activity.getResources().getString(R.string.tap_color));
            activity.tutorialDescLayout.setVisibility(View.VISIBLE);
            // scaleAnimation is the activity's one shared instance, which the lasso hints also
            // use.
            activity.tutorialDescLayout.startAnimation(activity.scaleAnimation);
            activity.autoButton.clearAnimation();
        } else {
            // Same two steps as DownArrowListener; in the tutorial path the panel is left as it
            // is.
            activity.downLayout.startAnimation(activity.slideDownAnimation);
            activity.downLayout.setVisibility(View.GONE);
        }
        // Mode 1 marks auto for the panel runnables.
        RemoveBackgroundActivity.savedMode = 1;
        // savedMode is written before selectTool in both paths, so it already holds 1 when the
        // tool changes.
        activity.selectTool(R.id.auto);
    }
}
