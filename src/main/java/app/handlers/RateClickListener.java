/*
 * Handles the viewer's rate button. With an ad loaded, it runs OpenPlayStoreRunnable one second
 * later; otherwise it shows the connection-required toast.
 */
package app.handlers;

import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

/**
 * Bound to one viewer; only its adLoaded flag and the runnable use it.
 */
public final class RateClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(final View view) {
        // Goes on only when an ad has loaded, after a one-second delay on the current thread's
        // looper. Otherwise it asks for an internet connection.
        if (this.activity.adLoaded) {
            // postDelayed returns at once; 1000L is the delay in milliseconds, and the runnable is
            // given the activity to start from.
            new Handler().postDelayed(new OpenPlayStoreRunnable(this.activity), 1000L);
        } else {
            Toast.makeText(this.activity, R.string.toast_internet_connection_required, Toast.LENGTH_SHORT).show();
        }
    }

    public RateClickListener(final PhotoViewActivity activity) {
        this.activity = activity;
    }
}
