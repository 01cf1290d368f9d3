package app.handlers;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

public final class TwitterShareClickListener implements View.OnClickListener {
    public final PhotoShareActivity activity;

    @Override
    public  final void onClick(View v) {
        boolean twitterInstalled = false;
        // Only with adLoaded set. The install check goes to TwitterShareTask, which runs 1200 ms
        // later on this thread's looper.
        if (this.activity.adLoaded) {
            PackageManager packageManager = activity.getPackageManager();
            try {
                // Throws NameNotFoundException when the package is absent, which leaves
                // twitterInstalled false.
                packageManager.getPackageInfo("com.twitter.android", PackageManager.GET_ACTIVITIES);
                twitterInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }

            (new Handler()).postDelayed(new TwitterShareTask(activity,twitterInstalled), 1200L);
        } else {
            Toast.makeText(this.activity, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
        }

    }

    public TwitterShareClickListener(PhotoShareActivity activity) {
        this.activity = activity;
    }
}
