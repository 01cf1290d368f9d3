/*
 * Dialog button handler that leaves RemoveBackgroundActivity for MainActivity. It starts
 * MainActivity with a fade, finishes the current activity and then dismisses the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

public final class MainNavigationListener implements View.OnClickListener {
    public final RemoveBackgroundActivity activity;
    public final Dialog dialog;

    public MainNavigationListener(RemoveBackgroundActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
        // Dismissing here, before the activity is actually destroyed, keeps the dialog's window
        // from outliving its activity.
        dialog.dismiss();
    }
}
