/*
 * Finishes setting up the background-removal editor once the import progress dialog is dismissed.
 * It creates the eraser view and a restore overlay over the preview bitmap. From the mask it
 * builds a green-tinted image for the overlay and a tiled shader, then resets the seek bars,
 * attaches a magnifier, and stacks both views in the image container. The static previewBitmap,
 * maskBitmap, crop sizes and image sizes must already be filled by the import, and previewBitmap
 * is recycled at the end.
 */
package app.handlers;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.RemoveBackgroundActivity;

import app.constants.AppConstants;
import app.eraser.MagnifierView;
import app.eraser.EraserView;
import app.imageutils.UiUtils;

public final class EditorSetupDismissListener implements DialogInterface.OnDismissListener {
    public final RemoveBackgroundActivity activity;

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        final RemoveBackgroundActivity activity = this.activity;
        // If importFailed is still true here, the import counts as failed: an error toast is shown
        // and the activity closes.
        if (activity.importFailed) {
            Toast.makeText(activity, activity.getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
            activity.finish();
            return;
        }
        // previewBitmap is read here and for its config below, all before it is recycled at the
        // end of this method.
        activity.eraserView = new EraserView(activity);
        activity.restoreImageView = new ImageView(activity);
        activity.eraserView.setImageBitmap(RemoveBackgroundActivity.previewBitmap);
        final ImageView restoreOverlay = activity.restoreImageView;
        final Bitmap previewBitmap = RemoveBackgroundActivity.previewBitmap;
        final Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        // An alpha of 80 out of 255 keeps the green tint translucent over the mask.
        paint.setAlpha(80);
        // Both mask bitmaps are padded by this amount on every side. Example: cropWidth 400,
        // cropHeight 300 and a pad of 6 give bitmaps 412 by 312.
        final int padding = UiUtils.dpToPx(activity, 2);
        // Mask with a translucent green tint, shown by the restore overlay
        final Bitmap overlayBitmap = Bitmap.createBitmap(RemoveBackgroundActivity.cropWidth + padding + padding, RemoveBackgroundActivity.cropHeight + padding + padding, previewBitmap.getConfig());
        Canvas canvas = new Canvas(overlayBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        final Bitmap maskBitmap = RemoveBackgroundActivity.maskBitmap;
        final float offset = padding;
        // Drawing the mask at the padding offset leaves a transparent border of that width on
        // every side.
        canvas.drawBitmap(maskBitmap, offset, offset, null);
        // The tint covers only the crop area inside the border: with cropWidth 400, cropHeight 300
        // and pad 6, it spans (6, 6) to (406, 306).
        canvas.drawRect(offset, offset, RemoveBackgroundActivity.cropWidth + padding, RemoveBackgroundActivity.cropHeight + padding, paint);
        // Plain mask, tiled into the shader
        final Bitmap shaderBitmap = Bitmap.createBitmap(RemoveBackgroundActivity.cropWidth + padding + padding, RemoveBackgroundActivity.cropHeight + padding + padding, previewBitmap.getConfig());
        canvas = new Canvas(shaderBitmap);
        canvas.drawColor(Color.TRANSPARENT);
        canvas.drawBitmap(RemoveBackgroundActivity.maskBitmap, offset, offset, null);
        // Both padded bitmaps are scaled to imageWidth by imageHeight. The shader repeats the
        // plain mask in both directions and is stored in the static checkerShader field.
        RemoveBackgroundActivity.checkerShader = new BitmapShader(UiUtils.scaleBitmapToFit(shaderBitmap, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        restoreOverlay.setImageBitmap(UiUtils.scaleBitmapToFit(overlayBitmap, RemoveBackgroundActivity.imageWidth, RemoveBackgroundActivity.imageHeight));
        activity.eraserView.setDrawingEnabled(false);
        activity.eraserView.setMode(0);
        activity.eraserView.invalidate();
        activity.manualOffsetSeekbar.setProgress(225);
        activity.manualRadiusSeekbar.setProgress(18);
        activity.autoThresholdSeekbar.setProgress(20);
        final RelativeLayout doneLayout = (RelativeLayout)activity.findViewById(R.id.done_layout);
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)doneLayout.getLayoutParams();
        final MagnifierView magnifierView = new MagnifierView(activity);
        // -1 is MATCH_PARENT for width and height, so the magnifier fills the done layout.
        magnifierView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        doneLayout.addView(magnifierView);
        activity.eraserView.setMagnifierView(magnifierView);
        // Clearing the container and resetting both scales to 1 removes earlier views and zoom
        // before the new views are added.
        activity.image.removeAllViews();
        activity.image.setScaleX(1.0f);
        activity.image.setScaleY(1.0f);
        // Add order sets the drawing order: the restore overlay goes first, so the eraser view
        // draws above it.
        activity.image.addView(activity.restoreImageView);
        activity.image.addView(activity.eraserView);
        // The done layout's original layout params are put back after the magnifier has been
        // added.
        doneLayout.setLayoutParams(layoutParams);
        activity.eraserView.invalidate();
        // The overlay stays in the container but hidden, taking no layout space.
        activity.restoreImageView.setVisibility(View.GONE);
        activity.eraserView.setUndoRedoListener(new UndoRedoButtonUpdater(activity));
        // Recycling comes after every use of previewBitmap above; the bitmap must not be drawn
        // after this.
        RemoveBackgroundActivity.previewBitmap.recycle();

        // The tutorial flag decides which action listener receives the eraser's callbacks.
        if (AppConstants.needForTutorial) {
            activity.eraserView.setActionListener(new TutorialActionListener(activity));
        } else {
            activity.eraserView.setActionListener(new EraserActionListener(activity));
        }
    }

    public EditorSetupDismissListener(final RemoveBackgroundActivity activity) {
        this.activity = activity;
    }
}
