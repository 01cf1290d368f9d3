/*
 * Handles a tap that opens a store developer page in whatever app accepts a VIEW intent for that
 * URL, falling back to toasts. The activity's bannerShown flag picks the path. When it is false,
 * only the connection-required toast appears. When it is true, the intent is tried, and a missing
 * handler turns into the app-not-found toast.
 */
package app.handlers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;

import app.constants.AppConstants;
import app.util.CommonUtils;

/**
 * Click listener for the "developer" button in MyArtActivity.
 * Opens the Google Play developer page. Shows a toast if no internet
 * or if no app can open the page.
 */
public final class DeveloperPageClick implements View.OnClickListener {
    public final MyArtActivity activity;

    public DeveloperPageClick(MyArtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MyArtActivity activity = this.activity;
        int msgResId;
        Context toastContext;
        // Each failure branch only sets a message id and a toast context, so the single toast call
        // at the end serves both.
        if (activity.bannerShown) {
            try {
                StringBuilder builder = CommonUtils.startBuilder(
                        "https://play.google.com/store/apps/developer?id=");
                String developerId = AppConstants.developerId;
                Uri developerUri = Uri.parse(builder.append("Example+Apps").toString());
                activity.startActivity(new Intent("android.intent.action.VIEW", developerUri));
                // Returning here skips the toast after a successful launch.
                return;
            } catch (ActivityNotFoundException e) {
                msgResId = R.string.toast_aap_not_found;
                toastContext = activity;
            }
        } else {
            msgResId = R.string.toast_internet_connection_required;
            toastContext = activity.getApplicationContext();
        }
        Toast.makeText(toastContext, msgResId, Toast.LENGTH_LONG).show();
    }
}
