package app.handlers;

import android.view.View;

import app.constants.AppConstants;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class ShowPanelListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public ShowPanelListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * The animation starts before the panel is made visible.
     */
    @Override
    public final void onClick(View view) {
        RemoveBackgroundActivity activity = this.activity;
        activity.downLayout.startAnimation(activity.slideUpAnimation);
        activity.downLayout.setVisibility(View.VISIBLE);

        // Demo mode moves the tutorial hint from the up arrow to the auto control and enables and
        // pulses that control.
        if (AppConstants.needForTutorial) {
            activity.rl_tutorial_arrow.setVisibility(View.GONE);
            activity.tutorial_auto_text.setVisibility(View.VISIBLE);
            activity.rl_tutorial_arrow.clearAnimation();
            activity.tutorial_auto_text.startAnimation(activity.scaleAnimation);
            activity.autoImage.setEnabled(true);
            activity.autoView.setEnabled(true);
            activity.autoView.startAnimation(activity.scaleAnimation);
        }

    }
}
