package app.handlers;

import android.view.View;

/**
 * For state 5 only, shows the lasso seekbar, without the tutorial or animation that
 * ToggleVisibilityRunnable adds.
 */
public final class FooterVisibilityRunnable implements Runnable {
    public FooterVisibilityRunnable(ProgressCallbackB callback, final int state) {
        this.callback = callback;
        this.state = state;
    }

	public final ProgressCallbackB callback;
	public final int state;

	@Override
	public void run() {
		if(state ==5) {
			callback.activity.lassoSeekbarLayout.setVisibility(View.VISIBLE);
		}
	}
}
