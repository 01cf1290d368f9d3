/*
 * Switches the eraser to the manual tool, with one of two UI paths chosen by the tutorial flag.
 * During the tutorial it hides the manual hint and shows the next instruction. Otherwise it slides
 * the bottom panel away. Both paths then reset savedMode to 0 and select the manual tool.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.constants.AppConstants;

/**
 * Click listener for the manual eraser tool button.
 */
public final class ManualModeClick implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public ManualModeClick(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppConstants.needForTutorial) {
            activity.tutorialManual.setVisibility(View.GONE);
            activity.tutorialManual.clearAnimation();
            activity.tutorialDescText.setText(activity.getResources().getString(R.string.drag_color));
            activity.tutorialDescLayout.setVisibility(View.VISIBLE);
            activity.tutorialDescLayout.startAnimation(activity.scaleAnimation);
            // Stops the scale animation that ModeChangeRunnable's step 2 started on this button,
            // so it no longer pulses once tapped.
            activity.manualButton.clearAnimation();
        } else {
            activity.downLayout.startAnimation(activity.slideDownAnimation);
            activity.downLayout.setVisibility(View.GONE);
        }
        RemoveBackgroundActivity.savedMode = 0;
        activity.selectTool(R.id.manual);
    }
}
