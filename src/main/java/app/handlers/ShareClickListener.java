/*
 * Built like FacebookClickListener's intent, but with no target package and no install check. The
 * adLoaded flag gates it the same way, with the same toast otherwise.
 */
package app.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

import app.constants.AppConstants;
import app.util.CommonUtils;

/**
 * Click listener for the viewer's "Share" button: offers the current page's picture to every app
 * that takes images.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    public ShareClickListener(PhotoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PhotoViewActivity context = this.activity;
        // Read at click time.
        if (context.adLoaded) {
            // No package is set, so the chooser lists every image handler.
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // imagePaths must have an entry at the pager's current index, or get() throws
            // IndexOutOfBoundsException.
            StringBuilder builder = CommonUtils.putUriExtra(
                    AppConstants.imagePaths.get(context.viewPager.getCurrentItem()),
                    intent, Intent.EXTRA_STREAM)
                    .append(context.getResources().getString(R.string.app_name))
                    .append(" Create By : http://play.google.com/store/apps/details?id=");
            // The text so far ends in the store address prefix; the app's package id completes it,
            // and the whole text goes under EXTRA_TEXT.
            CommonUtils.appendAndPutExtra(builder,
                    "com.garlelio.removebackgroundfromimage", intent, Intent.EXTRA_TEXT);
            context.startActivity(Intent.createChooser(intent, "Share Image!"));
        } else {
            Toast.makeText(context, R.string.toast_internet_connection_required,
                    Toast.LENGTH_SHORT).show();
        }
    }
}
