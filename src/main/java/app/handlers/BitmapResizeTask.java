/*
 * Fills the editor's shared static bitmaps before editing starts. In tutorial mode previewBitmap
 * comes from a bundled drawable. Otherwise it comes from imageUri, loaded with the larger of
 * imageWidth and imageHeight as the size argument and fitted to that box. On success, maskBitmap
 * becomes a mutable copy of the fitted image, and cropWidth and cropHeight record its size.
 * previewBitmap is then replaced by a copy with a transparent border, fitted again. A thrown error
 * or a null fitted bitmap sets the activity's importFailed flag. The progress dialog is dismissed
 * when the method ends.
 */
package app.handlers;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;

import app.constants.AppConstants;
import app.imageutils.UiUtils;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import java.util.Objects;

// Loads the source image, scales it to the editor size and pads it with a transparent border.
public final class BitmapResizeTask implements Runnable {
    public final RemoveBackgroundActivity activity;
    public final ProgressDialog progressDialog;

    public BitmapResizeTask(RemoveBackgroundActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void run() {
        RemoveBackgroundActivity activity = this.activity;
        ProgressDialog progressDialog = this.progressDialog;
        Objects.requireNonNull(activity);

        try {
            if (AppConstants.needForTutorial) {
                // Demo image branch
                RemoveBackgroundActivity.previewBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.demo_image);
            } else {
                // Load from URI branch
                RemoveBackgroundActivity.previewBitmap = UiUtils.loadBitmapFromUri(RemoveBackgroundActivity.imageUri, activity, Math.max(RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));

                StringBuilder logBuilder = new StringBuilder()
                        .append(RemoveBackgroundActivity.previewBitmap.getWidth())
                        .append(" ")
                        .append(RemoveBackgroundActivity.imageWidth)
                        .append(" Resizing Image ");

                // Inside this branch neither side exceeds the box, so the inner scale runs only
                // when both sides are strictly smaller. For example, 500x400 into 720x960 is
                // scaled here, while 720x600 skips it and waits for the unconditional fit further
                // down.
                if (RemoveBackgroundActivity.previewBitmap.getWidth() <= RemoveBackgroundActivity.imageWidth &&
                        RemoveBackgroundActivity.previewBitmap.getHeight() <= RemoveBackgroundActivity.imageHeight) {
                    logBuilder.append(false);
                    logBuilder.append(" ").append(RemoveBackgroundActivity.previewBitmap.getHeight())
                            .append(" ")
                            .append(RemoveBackgroundActivity.imageHeight);
                    Log.i("texting", logBuilder.toString());

                    if (RemoveBackgroundActivity.previewBitmap.getWidth() > RemoveBackgroundActivity.imageWidth ||
                            RemoveBackgroundActivity.previewBitmap.getHeight() > RemoveBackgroundActivity.imageHeight ||
                            (RemoveBackgroundActivity.previewBitmap.getWidth() < RemoveBackgroundActivity.imageWidth && RemoveBackgroundActivity.previewBitmap.getHeight() < RemoveBackgroundActivity.imageHeight))
                    {
                        RemoveBackgroundActivity.previewBitmap = UiUtils.scaleBitmapToFit(RemoveBackgroundActivity.previewBitmap, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight);
                    }
                }

                // This append runs on both paths. An image that entered the branch above therefore
                // logs false and then true in the same text.
                Log.i("texting", logBuilder.append(true).append(" ").append(RemoveBackgroundActivity.previewBitmap.getHeight()).append(" ").append(RemoveBackgroundActivity.imageHeight).toString());
            }

            // Both the demo drawable and the loaded image pass through this same fit before the
            // border is added.
            RemoveBackgroundActivity.previewBitmap = UiUtils.scaleBitmapToFit(RemoveBackgroundActivity.previewBitmap, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight);
            // A null result sets importFailed, the same flag the catch block sets.
            if (RemoveBackgroundActivity.previewBitmap == null) {
                activity.importFailed = true;
            } else {
                // The mask copy is taken before padding. It keeps the fitted size while
                // previewBitmap gains the border, and the true argument makes it mutable.
                RemoveBackgroundActivity.maskBitmap = RemoveBackgroundActivity.previewBitmap.copy(RemoveBackgroundActivity.previewBitmap.getConfig(), true);
                // Example: if 2 dp converts to 4 px and the fitted image is 700x900, the padded
                // bitmap is 708x908 with the image drawn at (4,4).
                int padding = UiUtils.dpToPx(activity, 2);
                RemoveBackgroundActivity.cropWidth = RemoveBackgroundActivity.previewBitmap.getWidth();
                RemoveBackgroundActivity.cropHeight = RemoveBackgroundActivity.previewBitmap.getHeight();
                int newWidth = RemoveBackgroundActivity.previewBitmap.getWidth() + padding + padding;
                int newHeight = RemoveBackgroundActivity.previewBitmap.getHeight() + padding + padding;
                Bitmap output = Bitmap.createBitmap(newWidth, newHeight, RemoveBackgroundActivity.previewBitmap.getConfig());
                Canvas canvas = new Canvas(output);
                canvas.drawColor(Color.TRANSPARENT);
                // Drawing at (padding, padding) leaves a transparent band padding pixels wide
                // along every edge.
                canvas.drawBitmap(RemoveBackgroundActivity.previewBitmap, padding, padding, null);
                RemoveBackgroundActivity.previewBitmap = output;
                // Padding can push the bitmap past the box. For example, a 720-wide fit becomes
                // 728 wide, so it is fitted once more and the border is scaled along with the
                // image.
                if (RemoveBackgroundActivity.previewBitmap.getWidth() > RemoveBackgroundActivity.imageWidth ||
                        RemoveBackgroundActivity.previewBitmap.getHeight() > RemoveBackgroundActivity.imageHeight ||
                        (RemoveBackgroundActivity.previewBitmap.getWidth() < RemoveBackgroundActivity.imageWidth && RemoveBackgroundActivity.previewBitmap.getHeight() < RemoveBackgroundActivity.imageHeight))
                {
                    RemoveBackgroundActivity.previewBitmap = UiUtils.scaleBitmapToFit(RemoveBackgroundActivity.previewBitmap, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight);
                }

            }
            // The one-second pause runs only when no error was thrown, because a throw jumps
            // straight to the catch. It delays the dismissal below.
            Thread.sleep(1000);
        } catch (OutOfMemoryError | Exception e) {
            e.printStackTrace();
            activity.importFailed = true;
            progressDialog.dismiss();
        }

        progressDialog.dismiss();
    }
}
