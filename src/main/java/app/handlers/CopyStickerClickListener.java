/*
 * On each tap, adds another copy of the editor's static stickerBitmap to the shared sticker view;
 * the activity supplies only the Resources for the drawable.
 */
package app.handlers;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import app.photo.editor.sticker.DrawableSticker;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import java.util.Objects;

/**
 * Bound to one editor instance, though the bitmap and sticker view it uses are static.
 */
public final class CopyStickerClickListener implements View.OnClickListener {
    public final PhotoEditorActivity activity;

    public CopyStickerClickListener(PhotoEditorActivity activity) {
        this.activity = activity;
    }

    /**
     * Adds stickerBitmap to the shared stickerView as a new sticker. Each tap adds another copy.
     */
    @Override
    public final void onClick(View v) {
        PhotoEditorActivity activity = this.activity;
        // Fails at once with NullPointerException if the listener was built with a null activity,
        // before any sticker is made.
        Objects.requireNonNull(activity);
        // stickerBitmap must be set before a tap; each sticker gets its own DrawableSticker and
        // BitmapDrawable.
        PhotoEditorActivity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), PhotoEditorActivity.stickerBitmap)));
    }
}
