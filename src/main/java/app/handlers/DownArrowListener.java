/*
 * Hides the background remover's bottom tool panel with a slide-down animation.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Closes the tool panel; ShowPanelListener opens it.
 */
public final class DownArrowListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    public DownArrowListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Same two steps as AutoButtonListener's non-tutorial path; the animation starts before
        // the view is set to GONE.
        activity.downLayout.startAnimation(activity.slideDownAnimation);
        activity.downLayout.setVisibility(View.GONE);
    }
}
