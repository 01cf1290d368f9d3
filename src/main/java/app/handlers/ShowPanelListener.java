/*
 * A tap slides up the editor's bottom panel. In tutorial mode it also moves the hint from the up
 * arrow to the auto tool: the arrow is hidden and its animation cleared, and the auto hint appears
 * and pulses. The auto button and its image are enabled, and the button pulses with the same scale
 * animation.
 */
package app.handlers;

import android.view.View;

import app.constants.AppConstants;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class ShowPanelListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public ShowPanelListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RemoveBackgroundActivity activity = this.activity;
        // The slide-up animation starts before the layout is made visible, and both happen in the
        // same click.
        activity.downLayout.startAnimation(activity.slideUpAnimation);
        activity.downLayout.setVisibility(View.VISIBLE);

        if (AppConstants.needForTutorial) {
            activity.tutorialUpArrow.setVisibility(View.GONE);
            activity.tutorialAuto.setVisibility(View.VISIBLE);
            activity.tutorialUpArrow.clearAnimation();
            activity.tutorialAuto.startAnimation(activity.scaleAnimation);
            activity.autoImage.setEnabled(true);
            activity.autoButton.setEnabled(true);
            activity.autoButton.startAnimation(activity.scaleAnimation);
        }

    }
}
