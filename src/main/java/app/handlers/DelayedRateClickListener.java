/*
 * Rate button handler on the share screen. When the activity's adLoaded flag is set, it posts
 * OpenPlayStoreRunnable to run one second later on this thread's looper. Otherwise it shows a
 * short toast saying an internet connection is required.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

public final class DelayedRateClickListener implements View.OnClickListener {
    public final PhotoShareActivity activity;

    @Override
    public  final void onClick(View v) {
        if (this.activity.adLoaded) {
            (new Handler()).postDelayed(new OpenPlayStoreRunnable(activity), 1000L);
        } else {
            Toast.makeText(this.activity, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
        }

    }

    public DelayedRateClickListener(PhotoShareActivity activity) {
        this.activity = activity;
    }
}
