/*
 * Handles the background remover's redo button. It shows a progress dialog and starts a worker
 * thread running RedoTask, which posts the redo to the UI thread and closes the dialog.
 */
package app.handlers;

import android.app.ProgressDialog;
import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class RedoListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public final void onClick(View v) {
        // Like UndoClickListener: RedoTask posts the redo step and closes the dialog.
        final ProgressDialog progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.redoing) + "...", true);
        // Not cancelable, so back cannot close the dialog; only RedoTask's dismiss does. The true
        // passed to show() makes it indeterminate.
        progressDialog.setCancelable(false);
        (new Thread(new RedoTask(activity, progressDialog))).start();
    }

    public RedoListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }
}
