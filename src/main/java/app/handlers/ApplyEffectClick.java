/*
 * Turns the effect dialog's preview into a sticker when Apply is pressed. The panel is hidden, the
 * GPU preview is captured as a bitmap and wrapped as a DrawableSticker on the editor's shared
 * sticker view, and then the dialog closes.
 */
package app.handlers;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

import app.photo.editor.sticker.DrawableSticker;

/**
 * Click listener for the "Apply" button in a dialog.
 * Hides the panel, adds the current bitmap as a sticker and dismisses the dialog.
 */
public final class ApplyEffectClick implements View.OnClickListener {
    /**
     * The editor whose effect panel, resources and preview view the click reads.
     */
    public final PhotoEditorActivity activity;
    /**
     * Closed on every click, whether or not the sticker was added.
     */
    public final Dialog dialog;

    public ApplyEffectClick(PhotoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * The panel is hidden before the sticker is added. stickerView is static, so the sticker goes
     * to the one shared view.
     */
    @Override
    public final void onClick(View v) {
        final PhotoEditorActivity activity = this.activity;
        final Dialog dialog = this.dialog;

        activity.effectBgLayout.setVisibility(View.GONE);
        // If building or adding the sticker throws InterruptedException, the trace is printed,
        // nothing is added, and the dialog is still dismissed.
        try {
            // The sticker comes from previewGpuImageView, the same view whose filter
            // ThumbnailClickListener sets and EffectSeekBarListener adjusts.
            PhotoEditorActivity.stickerView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), activity.previewGpuImageView.capture())));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        dialog.dismiss();
    }
}
