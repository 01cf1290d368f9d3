/*
 * Runnable that holds an eraser callback and a fixed state. run reads savedMode when it executes
 * rather than at construction, so a mode switch between posting and running decides which panel
 * changes. State values other than 0 or 1, and modes outside 0 to 2, leave every panel untouched.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Posted by EraserActionListener. State 0 hides and state 1 shows the seekbar for static savedMode: 0
 * manual, 1 auto, 2 lasso.
 */
public final class PanelVisibilityUpdateRunnable implements Runnable {
    public PanelVisibilityUpdateRunnable(EraserActionListener callback, final int state) {
        this.callback = callback;
        this.state = state;
    }

	public final EraserActionListener callback;
	public final int state;

	@Override
	public  final void run() {
		if (state == 0) {
			if (RemoveBackgroundActivity.savedMode == 0) {
				callback.activity.manualSeekbarLayout.setVisibility(View.GONE);
			} else if (RemoveBackgroundActivity.savedMode == 1) {
				callback.activity.autoSeekbarLayout.setVisibility(View.GONE);
			} else if (RemoveBackgroundActivity.savedMode == 2) {
				callback.activity.lassoSeekbarLayout.setVisibility(View.GONE);
			}
		}

		// This is a separate if rather than an else-if; because state is final, at most one of the
		// two blocks can match.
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
