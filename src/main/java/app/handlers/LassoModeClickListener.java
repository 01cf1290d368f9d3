/*
 * Switches the remove-background editor to the lasso tool on click. In tutorial mode it hides and
 * stops the lasso hint, shows the lasso drawing instructions with a scale animation, and stops the
 * button's animation. Otherwise it slides the lower panel away. In both cases it stores mode 2 in
 * the static savedMode and selects the lasso tool.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

import app.constants.AppConstants;

public final class LassoModeClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public final void onClick(View view) {
        final RemoveBackgroundActivity activity = this.activity;
        Objects.requireNonNull(activity);
        if (AppConstants.needForTutorial) {
            activity.tutorialLasso.setVisibility(View.GONE);
            activity.tutorialLasso.clearAnimation();
            activity.tutorialDescText.setText(activity.getResources().getString(R.string.draw_lasso));
            activity.tutorialDescLayout.setVisibility(View.VISIBLE);
            activity.tutorialDescLayout.startAnimation(activity.scaleAnimation);
            activity.lassoButton.clearAnimation();
        } else {
            activity.downLayout.startAnimation(activity.slideDownAnimation);
            activity.downLayout.setVisibility(View.GONE);
        }
        // savedMode is static, so every instance of the activity shares this value.
        RemoveBackgroundActivity.savedMode = 2;
        activity.selectTool(R.id.lasso);
    }

    public LassoModeClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }
}
