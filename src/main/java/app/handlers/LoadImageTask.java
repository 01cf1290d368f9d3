/*
 * Displays the saved image from savedImagePath in the share screen's imageview. It loads the file
 * through loadBitmapFromUri with the larger of screenWidth and contentHeight as the size argument.
 * It then fits the result to screenWidth by contentHeight before setting it on the view.
 */
package app.handlers;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import app.constants.AppConstants;
import app.imageutils.UiUtils;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

import java.io.File;
import java.util.Objects;

// Loads the saved image, scales it to the screen and shows it.
public final class LoadImageTask implements Runnable {
    public final PhotoShareActivity activity;

    public LoadImageTask(PhotoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PhotoShareActivity activity = this.activity;
        Objects.requireNonNull(activity);

        // screenWidth and contentHeight are read from the activity at run time, so both must
        // already hold the measured sizes when this task runs.
        Bitmap originalBitmap = UiUtils.loadBitmapFromUri(Uri.fromFile(new File(AppConstants.savedImagePath)), activity, Math.max(activity.screenWidth, activity.contentHeight));
        Bitmap scaledBitmap = UiUtils.scaleBitmapToFit(originalBitmap, activity.screenWidth, activity.contentHeight);

        ((ImageView) activity.findViewById(R.id.imageview)).setImageBitmap(scaledBitmap);
    }
}
