/*
 * Switches the eraser to the restore tool, with one of two UI paths chosen by the tutorial flag.
 * During the tutorial it hides the restore hint and shows the drag_bw instruction. Otherwise it
 * slides the bottom panel away. Both paths reset savedMode to 0 and then select the restore tool.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.constants.AppConstants;

/**
 * Click listener for the restore tool button.
 */
public final class RestoreModeClick implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public RestoreModeClick(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (AppConstants.needForTutorial) {
            activity.tutorialRestore.setVisibility(View.GONE);
            activity.tutorialRestore.clearAnimation();
            activity.tutorialDescText.setText(activity.getResources().getString(R.string.drag_bw));
            activity.tutorialDescLayout.setVisibility(View.VISIBLE);
            activity.tutorialDescLayout.startAnimation(activity.scaleAnimation);
            // Stops the scale animation that ModeChangeRunnable's step 1 started on the restore
            // button.
            activity.restoreButton.clearAnimation();
        } else {
            activity.downLayout.startAnimation(activity.slideDownAnimation);
            activity.downLayout.setVisibility(View.GONE);
        }
        RemoveBackgroundActivity.savedMode = 0;
        activity.selectTool(R.id.restore);
    }
}
