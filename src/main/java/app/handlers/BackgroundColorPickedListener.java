/*
 * Turns the colour chosen in the editor's picker into a solid background. It records the colour on
 * the activity, builds a bitmap filled with it and sized like baseBitmap, and hands that bitmap to
 * BackgroundBitmapTask.
 */
package app.handlers;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * The "ok" of the editor's background colour picker: the picked colour becomes the background, a
 * plain picture of the current background's size shown through the background task.
 */
public final class BackgroundColorPickedListener implements com.flask.colorpicker.builder.ColorPickerClickListener {
    public final PhotoEditorActivity activity;

    public BackgroundColorPickedListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
        PhotoEditorActivity activity = this.activity;
        // The next opening of the picker starts from this colour.
        activity.selectedColor = selectedColor;
        // baseBitmap is static and must be set before the picker confirms, or this throws
        // NullPointerException; a 1080×1920 base yields a 1080×1920 plain bitmap.
        Bitmap bitmap = Bitmap.createBitmap(PhotoEditorActivity.baseBitmap.getWidth(),
                PhotoEditorActivity.baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // eraseColor fills every pixel, alpha included, so a half-transparent pick gives a
        // half-transparent background.
        bitmap.eraseColor(selectedColor);
        activity.new BackgroundBitmapTask().execute(new Bitmap[]{bitmap});
    }
}
