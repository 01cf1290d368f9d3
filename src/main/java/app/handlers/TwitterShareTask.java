/*
 * Runs the Twitter share when executed. With twitterInstalled true, it builds an image send intent
 * naming that app and attaches the file at savedImagePath plus the app name and a store address as
 * text. It then opens a chooser; otherwise it shows a short toast.
 */
package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

import java.util.Objects;

import app.constants.AppConstants;
import app.util.CommonUtils;

/**
 * Shares the image at AppConstants.savedImagePath, aimed at the Twitter app. The caller decides whether
 * that app counts as installed.
 */
public final class TwitterShareTask implements Runnable {
    /**
     * Context for the intent, the resources and the toast.
     */
    public final PhotoShareActivity activity;
    /**
     * Fixed at construction; the task does not recheck it.
     */
    public final boolean twitterInstalled;

    @Override
    public final void run() {
        PhotoShareActivity photoShareActivity = this.activity;
        boolean twitterInstalled = this.twitterInstalled;
        // Throws NullPointerException before anything else if the task was built with a null
        // activity.
        Objects.requireNonNull(photoShareActivity);
        // Without Twitter nothing is launched and only a short toast is shown.
        if (twitterInstalled) {
            // The action and extra names are raw strings equal to Intent.ACTION_SEND, EXTRA_STREAM
            // and EXTRA_TEXT, which the other share listeners use.
            Intent shareIntent = CommonUtils.createIntent("android.intent.action.SEND", "image/*", "com.twitter.android");
            // Attach the image stream, then build the share text and put it on the intent
            StringBuilder builder = CommonUtils.putUriExtra(AppConstants.savedImagePath, shareIntent, "android.intent.extra.STREAM")
                    .append(photoShareActivity.getResources().getString(R.string.app_name))
                    .append(" Create By : http://play.google.com/store/apps/details?id=");
            CommonUtils.appendAndPutExtra(builder, "com.garlelio.removebackgroundfromimage", shareIntent, "android.intent.extra.TEXT");
            // The send intent is wrapped in a chooser and started from this activity.
            photoShareActivity.startActivity(Intent.createChooser(shareIntent, "Share Image!"));
            // The early return keeps the toast for the not-installed path only.
            return;
        }
        // Uses the application context, as FacebookClickListener does.
        Toast.makeText(photoShareActivity.getApplicationContext(), "Twitter have not been installed", Toast.LENGTH_SHORT).show();
    }

    /**
     * The caller's install check is taken as given.
     */
    public TwitterShareTask(PhotoShareActivity photoShareActivity, boolean twitterInstalled) {
        this.activity = photoShareActivity;
        this.twitterInstalled = twitterInstalled;
    }
}
