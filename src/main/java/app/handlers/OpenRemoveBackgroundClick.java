/*
 * Leaves the main screen for the background-removal screen from a dialog button. It starts the new
 * activity with a fade transition, finishes the current one so it does not stay on the back stack,
 * and then dismisses the dialog.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

/**
 * Click listener for a dialog button.
 * Navigates to RemoveBackgroundActivity and dismisses the dialog.
 */
public final class OpenRemoveBackgroundClick implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public OpenRemoveBackgroundClick(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        final Activity activity = this.activity;
        final Dialog dialog = this.dialog;

        Intent intent = new Intent();
        // The application context only names the target component, while startActivity is still
        // called on the activity, so no new-task flag is needed.
        intent.setClass(activity.getApplicationContext(), RemoveBackgroundActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();

        dialog.dismiss();
    }
}
