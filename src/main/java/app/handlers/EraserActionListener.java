/*
 * Forwards eraser view events to the background remover's UI thread for the non-tutorial flow.
 * Panel-state changes go to PanelVisibilityUpdateRunnable, and step changes go to
 * ShowLassoSeekbarRunnable.
 */
package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.eraser.EraserView;

/**
 * Like TutorialActionListener, but a step change only reveals the lasso seekbar.
 */
public class EraserActionListener implements EraserView.ActionListener {
    public EraserActionListener( RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

	/**
	 * Read by the queued runnables through this listener.
	 */
	public final RemoveBackgroundActivity activity;

	@Override
	public void onPanelStateChanged( final int state) {
		// View changes are always made on the UI thread.
		activity.runOnUiThread(new PanelVisibilityUpdateRunnable(this, state));
	}

    /**
     * Unlike TutorialActionListener, no ModeChangeRunnable is queued for a step change.
     */
    @Override
    public void onProgressStepChanged( final int state) {
        activity.runOnUiThread(new ShowLassoSeekbarRunnable(this, state));
    }
}
