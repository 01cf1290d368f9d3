package app.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;
import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;

import app.permission.PermissionHelper;

/**
 * Click listener for the "My Art" button.
 * Navigates to MyArtActivity and finishes the current activity,
 * or requests the permissions when they are missing.
 */
public final class MyArtClick implements View.OnClickListener {
    public final MainActivity activity;

    public MyArtClick(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * When the permissions are missing, only a request is made and the user stays on this screen.
     * No result is handled here, so the button has to be tapped again.
     */
    @Override
    public final void onClick(View v) {
        final Activity activity = this.activity;
        if (PermissionHelper.hasPermissions(activity)) {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), MyArtActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        } else {
            PermissionHelper.requestPermissions(activity);
        }
    }
}
