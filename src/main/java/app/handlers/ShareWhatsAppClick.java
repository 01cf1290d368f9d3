/*
 * Shares the image on the pager's current page to WhatsApp. The activity's adLoaded flag gates the
 * action, with a connection-required toast otherwise, and a package check decides between sending
 * and a not-installed toast. The send intent targets the WhatsApp package, takes the image path at
 * the current page index of AppConstants.imagePaths as a stream, and adds a text built from the
 * app name, a store link prefix and the app's package id.
 */
package app.handlers;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

import app.constants.AppConstants;
import app.util.CommonUtils;

/**
 * Click listener for the "Share on WhatsApp" button.
 */
public final class ShareWhatsAppClick implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public ShareWhatsAppClick(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoViewActivity context = this.activity;
        if (context.adLoaded) {
            PackageManager pm = context.getPackageManager();
            boolean installed;
            try {
                // NameNotFoundException is the only signal of a missing app. The GET_ACTIVITIES
                // flag does not affect whether the lookup succeeds.
                pm.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES);
                installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                installed = false;
            }
            if (installed) {
                Intent intent = CommonUtils.createIntent(
                        Intent.ACTION_SEND, "image/*", "com.whatsapp");
                // The current item must index into imagePaths, otherwise get throws
                // IndexOutOfBoundsException. The builder returned by putUriExtra is extended with
                // the app name and the link prefix.
                StringBuilder builder = CommonUtils.putUriExtra(
                        AppConstants.imagePaths.get(
                                context.viewPager.getCurrentItem()),
                        intent, Intent.EXTRA_STREAM)
                        .append(context.getResources().getString(R.string.app_name))
                        .append(" Create By : http://play.google.com/store/apps/details?id=");
                // Appending the package id finishes the store link, and the whole string becomes
                // the share text.
                CommonUtils.appendAndPutExtra(builder,
                        "com.garlelio.removebackgroundfromimage", intent,
                        Intent.EXTRA_TEXT);
                // A chooser titled "Share Image!" wraps the intent even though the target package
                // is already set.
                context.startActivity(Intent.createChooser(intent, "Share Image!"));
            } else {
                Toast.makeText(context.getApplicationContext(),
                        "WhatsApp have not been installed", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, R.string.toast_internet_connection_required,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
