package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.eraser.EraserView;

/**
 * Like PanelProgressCallback, but a step change only reveals the lasso seekbar.
 */
public class ProgressCallbackB implements EraserView.ProgressCallback {
    public ProgressCallbackB( RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

	public final RemoveBackgroundActivity activity;

	@Override
	public void onPanelStateChanged( final int state) {
		// View changes are always made on the UI thread.
		activity.runOnUiThread(new PanelVisibilityUpdateRunnable(this, state));
	}

    @Override
    public void onProgressStepChanged( final int state) {
        activity.runOnUiThread(new FooterVisibilityRunnable(this, state));
    }
}
