/*
 * Pairs an activity with the progress dialog shown during an undo, and is meant to run on a worker
 * thread. The fixed half-second wait is not linked to the posted step, so the dialog closes after
 * 500 ms whether or not the UI thread has run it.
 */
package app.handlers;

import android.app.ProgressDialog;

import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

/**
 * Runs off the UI thread. It posts one undo step to the UI thread, waits, then closes the progress
 * dialog.
 */
public final class UndoTask implements Runnable {
    public final RemoveBackgroundActivity activity;
    public final ProgressDialog progressDialog;

    @Override
    public final void run() {
        final RemoveBackgroundActivity activity = this.activity;
        final ProgressDialog progressDialog = this.progressDialog;
        // Throws NullPointerException before anything is posted if the task was built without an
        // activity.
        Objects.requireNonNull(activity);
        try {
            activity.runOnUiThread(new UndoRunnable(activity));
            // An interrupted sleep is only logged. The dialog is dismissed either way.
            Thread.sleep(500L);
        } catch (final Exception e) {
            e.printStackTrace();
        }
        progressDialog.dismiss();
    }

    public UndoTask(final RemoveBackgroundActivity activity, final ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
