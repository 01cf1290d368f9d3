/*
 * Prepares the remove-background screen for a newly chosen image and starts loading it. On the
 * calling thread it fills the background views with a tiled pattern and a circular pattern made
 * from the same drawable, stores the URI, and shows a progress dialog. A BitmapResizeTask thread
 * then works with that dialog, and EditorSetupDismissListener completes the editor when the dialog
 * is dismissed.
 */
package app.handlers;

import android.app.ProgressDialog;
import android.net.Uri;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

import app.imageutils.UiUtils;

public final class ImportImageTask implements Runnable {
    public final RemoveBackgroundActivity.InitTask owner;
    public final Uri imageUri;

    @Override
    public final void run() {
        final RemoveBackgroundActivity.InitTask owner = this.owner;
        final Uri imageUri = this.imageUri;
        Objects.requireNonNull(owner);
        // The tiled bitmap is sized from the static imageWidth and imageHeight, so both must be
        // set before this runs.
        owner.activity.backgroundImage.setImageBitmap(UiUtils.createTiledBitmap(owner.activity, R.drawable.tbg1, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));
        RemoveBackgroundActivity.patternBitmap = UiUtils.createCircleBitmap(owner.activity, R.drawable.tbg1);
        owner.activity.bgImage.setBackgroundResource(R.drawable.tbg2);
        final RemoveBackgroundActivity activity = owner.activity;
        Objects.requireNonNull(activity);
        // The URI is kept in a static field of the activity, and importFailed is cleared before the
        // worker starts.
        RemoveBackgroundActivity.imageUri = imageUri;
        activity.importFailed = false;
        final ProgressDialog progressDialog = ProgressDialog.show(activity, "", activity.getResources().getString(R.string.importing_image), true);
        // Back press cannot close this dialog, so the editor setup on dismiss runs only when code
        // dismisses it.
        progressDialog.setCancelable(false);
        final Thread thread = new Thread(new BitmapResizeTask(activity, progressDialog));
        thread.start();
        progressDialog.setOnDismissListener(new EditorSetupDismissListener(activity));
    }

    public ImportImageTask(final RemoveBackgroundActivity.InitTask owner, final Uri imageUri) {
        this.owner = owner;
        this.imageUri = imageUri;
    }
}
