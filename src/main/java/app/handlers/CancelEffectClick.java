/*
 * Cancels the effect dialog: it hides the editor's effect panel and closes the dialog, leaving the
 * sticker view untouched.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Click listener that hides the panel and dismisses the dialog.
 */
public final class CancelEffectClick implements View.OnClickListener {
    /**
     * Supplies effectBgLayout.
     */
    public final PhotoEditorActivity activity;
    /**
     * The dialog this button closes.
     */
    public final Dialog dialog;

    public CancelEffectClick(PhotoEditorActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Same panel-hiding step as ApplyEffectClick, but no sticker is added before the dialog
     * closes.
     */
    @Override
    public final void onClick(View v) {
        final PhotoEditorActivity activity = this.activity;
        final Dialog dialog = this.dialog;

        // Nothing is captured from previewGpuImageView, so the effect tried in the dialog does not
        // reach the picture.
        activity.effectBgLayout.setVisibility(View.GONE);
        dialog.dismiss();
    }
}
