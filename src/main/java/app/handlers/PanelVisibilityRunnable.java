package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Runnable that hides or shows the seekbar panel for the current eraser mode, reached through the
 * callback's activity. State 0 sets the panel GONE, 1 sets it VISIBLE, and any other value does
 * nothing. Static savedMode picks the panel: 0 manual, 1 auto, 2 lasso; any other mode changes
 * nothing.
 */
public final class PanelVisibilityRunnable implements Runnable {
    public PanelVisibilityRunnable(TutorialActionListener callback, final int state) {
        this.callback = callback;
        this.state = state;
    }

    public final TutorialActionListener callback;
    public final int state;

    @Override
    public  final void run() {
        if (state == 0) {
            // The mode is read when run executes, not when the runnable is built, so a mode switch
            // made in between decides which panel changes.
            if (RemoveBackgroundActivity.savedMode == 0) {
                callback.activity.manualSeekbarLayout.setVisibility(View.GONE);
            } else if (RemoveBackgroundActivity.savedMode == 1) {
                callback.activity.autoSeekbarLayout.setVisibility(View.GONE);
            } else if (RemoveBackgroundActivity.savedMode == 2) {
                callback.activity.lassoSeekbarLayout.setVisibility(View.GONE);
            }
        }

        if (state == 1) {
            if (RemoveBackgroundActivity.savedMode == 0) {
                callback.activity.manualSeekbarLayout.setVisibility(View.VISIBLE);
            } else if (RemoveBackgroundActivity.savedMode == 1) {
                callback.activity.autoSeekbarLayout.setVisibility(View.VISIBLE);
            } else if (RemoveBackgroundActivity.savedMode == 2) {
                callback.activity.lassoSeekbarLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
