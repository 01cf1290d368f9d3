/*
 * Shows the lasso seek bar when the eraser reports step 5, for EraserActionListener's non-tutorial
 * flow.
 */
package app.handlers;

import android.view.View;

/**
 * For state 5 only, shows the lasso seekbar, without the tutorial or animation that
 * ShowLassoTutorialRunnable adds.
 */
public final class ShowLassoSeekbarRunnable implements Runnable {
    public ShowLassoSeekbarRunnable(EraserActionListener callback, final int state) {
        this.callback = callback;
        this.state = state;
    }

	/**
	 * Gives access to the activity's lassoSeekbarLayout.
	 */
	public final EraserActionListener callback;
	public final int state;

	@Override
	public void run() {
		// Any other state leaves the views unchanged, and nothing here hides the bar.
		if(state ==5) {
			callback.activity.lassoSeekbarLayout.setVisibility(View.VISIBLE);
		}
	}
}
