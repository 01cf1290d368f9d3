/*
 * Deletes the image file that the photo viewer's pager is showing, then returns to the art gallery
 * screen. The path comes from the shared AppConstants.imagePaths list at the pager's current
 * index. A media-scan broadcast is then sent for that path, and the viewer finishes after starting
 * MyArtActivity with a fade.
 */
package app.handlers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

import java.io.File;
import java.util.Objects;

import app.constants.AppConstants;

public final class DeleteImageClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(View view) {
        final PhotoViewActivity photoViewActivity = this.activity;
        Objects.requireNonNull(photoViewActivity);
        // The pager's current item must be a valid index into imagePaths.
        final File file = new File(AppConstants.imagePaths.get(photoViewActivity.viewPager.getCurrentItem()));
        // If the file does not exist, no toast is shown, but the broadcast and navigation below
        // still run.
        if (file.exists()) {
            if (file.delete()) {
                Toast.makeText(photoViewActivity.getApplicationContext(), "Image Deleted", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(photoViewActivity.getApplicationContext(), "Image not Deleted", Toast.LENGTH_SHORT).show();
            }
        }
        // The path is read again with the same index, so the scan request names the file just
        // handled.
        photoViewActivity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(AppConstants.imagePaths.get(photoViewActivity.viewPager.getCurrentItem())))));
        final Intent intent = new Intent();
        intent.setClass(photoViewActivity.getApplicationContext(), MyArtActivity.class);
        photoViewActivity.startActivity(intent);
        photoViewActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        photoViewActivity.finish();
    }

    public DeleteImageClickListener(final PhotoViewActivity photoViewActivity) {
        this.activity = photoViewActivity;
    }
}
