/*
 * Worker-thread half of the redo: it queues a RedoRunnable on the UI thread, pauses half a second
 * and dismisses the progress dialog that RedoListener opened.
 */
package app.handlers;

import android.app.ProgressDialog;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

// Advances the eraser history on the UI thread, then dismisses the progress dialog.
public final class RedoTask implements Runnable {
    /**
     * The RedoRunnable built from it does the UI work.
     */
    public final RemoveBackgroundActivity activity;
    /**
     * Already showing when the task starts; it is dismissed on every path.
     */
    public final ProgressDialog progressDialog;

    public RedoTask(RemoveBackgroundActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    /**
     * The history step is queued on the UI thread. The dialog is dismissed after a 500 ms pause.
     */
    @Override
    public final void run() {
        RemoveBackgroundActivity activity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        // Throws NullPointerException on the worker thread before anything is queued if the task
        // was built with a null activity.
        Objects.requireNonNull(activity);

        try {
            // Called from this worker thread, runOnUiThread only queues the runnable and returns,
            // so the 500 ms is a fixed pause, not a wait for the redo to finish.
            activity.runOnUiThread(new RedoRunnable(activity));
            Thread.sleep(500);
        } catch (Exception e) {
            // An interrupted sleep is only logged. The dismiss below still runs.
            e.printStackTrace();
        }

        progressDialog.dismiss();
    }
}
