/*
 * Returns any given activity to MainActivity on click. It starts the main screen with a fade
 * transition, finishes the given activity and dismisses the given dialog. The field is a plain
 * Activity, so any screen can use this class.
 */
package app.handlers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

public final class ToMainClickListener implements View.OnClickListener {
    public final Activity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        final Activity activity = this.activity;
        final Dialog dialog = this.dialog;
        // A null activity fails here with NullPointerException before any navigation or dismissal.
        Objects.requireNonNull(activity);
        final Intent intent = new Intent();
        intent.setClass(activity.getApplicationContext(), MainActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        activity.finish();
        dialog.dismiss();
    }

    public ToMainClickListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
