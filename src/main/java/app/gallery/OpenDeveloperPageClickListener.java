/*
 * On tap, checks for an active, connected network and, if there is one, opens the developer's
 * store page with a VIEW intent whose URL is a fixed prefix plus AppConstants.developerId. With no
 * network it shows a long toast, and if no app can handle the intent it shows a different long
 * toast.
 */
package app.gallery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;

import app.constants.AppConstants;
import app.util.CommonUtils;

public final class OpenDeveloperPageClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public OpenDeveloperPageClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.fragment.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo() returns null when no network is active, so the null test must
        // come before isConnected().
        if (connectivityManager.getActiveNetworkInfo() != null
                && connectivityManager.getActiveNetworkInfo().isConnected()) {
            StringBuilder builder = CommonUtils.startBuilder("https://play.google.com/store/apps/developer?id=");
            String developerId = AppConstants.developerId;

            Uri uri = Uri.parse(builder.append(developerId).toString());
            try {
                // startActivity throws ActivityNotFoundException when no installed activity
                // accepts the intent; the catch turns that into a toast.
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                this.fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this.fragment.getContext(), R.string.toast_aap_not_found, Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this.fragment.getContext(), R.string.toast_internet_connection_required, Toast.LENGTH_LONG).show();
        }
    }
}
