/*
 * A tap starts a delayed share only when the activity's adLoaded flag is true; otherwise it shows
 * a toast saying an internet connection is required. It checks whether the package com.whatsapp is
 * installed and passes that result to WhatsAppShareTask. The task is posted 1200 ms later on a
 * Handler bound to the looper of the calling thread.
 */
package app.handlers;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

public final class WhatsAppShareClickListener implements View.OnClickListener {
    public final PhotoShareActivity activity;

    public WhatsAppShareClickListener(PhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoShareActivity activity = this.activity;
        if (activity.adLoaded) {
            PackageManager packageManager = activity.getPackageManager();
            boolean whatsappInstalled;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which is
                // the only way the flag becomes false.
                packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                whatsappInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
                whatsappInstalled = false;
            }
            // The install check runs at click time, so the task shares or shows its toast based on
            // that result even if the state changes during the delay.
            new Handler().postDelayed(new WhatsAppShareTask(activity, whatsappInstalled), 1200);

        } else {
            Toast.makeText(activity, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
        }
    }
}
