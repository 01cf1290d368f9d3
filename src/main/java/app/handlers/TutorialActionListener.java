/*
 * Forwards eraser view events for the tutorial flow. Panel-state changes go to
 * PanelVisibilityRunnable, and step changes go to ModeChangeRunnable and then
 * ShowLassoTutorialRunnable, each through the activity's UI thread.
 */
package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.eraser.EraserView;

/**
 * Passes eraser progress events to runnables on the UI thread, because those runnables change the
 * activity's views.
 */
public class TutorialActionListener implements EraserView.ActionListener {
    public TutorialActionListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }

    /**
     * Read by the queued runnables.
     */
    public final RemoveBackgroundActivity activity;

    @Override
    public void onPanelStateChanged( final int state) {
        // If the callback already runs on the UI thread, runOnUiThread runs the runnable at once;
        // otherwise it is queued.
        activity.runOnUiThread(new PanelVisibilityRunnable(this, state));
    }

    @Override
    public void onProgressStepChanged( final int state) {
        // ModeChangeRunnable gets the activity itself rather than this listener.
        activity.runOnUiThread(new ModeChangeRunnable(activity, state));
        // Queued after the step runnable, so on the UI thread it runs after it.
        activity.runOnUiThread(new ShowLassoTutorialRunnable(this, state));
    }
}
