/*
 * Undo button handler on the eraser screen. It shows a progress dialog labelled with the undoing
 * string plus "...", then runs UndoTask with the activity and dialog.
 */
package app.handlers;

import android.app.ProgressDialog;
import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class UndoClickListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public  final void onClick(View v) {
        // Indeterminate, non-cancelable progress dialog; UndoTask receives it and runs
        // on a new thread.
        final ProgressDialog progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(R.string.undoing) + "...", true);
        // The back key cannot close the dialog, so it stays up until code dismisses it.
        progressDialog.setCancelable(false);
        (new Thread( new UndoTask(activity,progressDialog))).start();
    }

    public UndoClickListener(RemoveBackgroundActivity activity) {
        this.activity = activity;
    }
}
