/*
 * Handles the Instagram share button. When the activity's adLoaded flag is set, it checks whether
 * the Instagram package is installed and passes the result to an InstagramShareTask that runs
 * after a delay. Otherwise it shows the connection-required toast.
 */
package app.handlers;

import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

/**
 * Click listener for the "Share on Instagram" button.
 */
public final class ShareInstagramClick implements View.OnClickListener {
    public final PhotoShareActivity activity;

    public ShareInstagramClick(PhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoShareActivity context = this.activity;
        if (context.adLoaded) {
            PackageManager pm = context.getPackageManager();
            boolean installed;
            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, and that
                // exception is the only way this check reports false.
                pm.getPackageInfo("com.instagram.android", PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            // The Handler is bound to the calling thread's looper, which is the UI thread for a
            // click, so the task runs there 1200 ms later.
            new Handler().postDelayed(
                    new InstagramShareTask(context, installed), 1200L);
        } else {
            Toast.makeText(context, R.string.toast_internet_connection_required,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
