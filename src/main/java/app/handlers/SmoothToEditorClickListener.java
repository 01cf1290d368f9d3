/*
 * Moves from the smoothing screen to the photo editor, passing the result through the static
 * PhotoEditorActivity.stickerBitmap rather than the intent. It then fades between the screens,
 * finishes the smoothing activity and dismisses the dialog.
 */
package app.handlers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;
import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

import java.util.Objects;

public final class SmoothToEditorClickListener implements View.OnClickListener {
    public final SmoothActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        final SmoothActivity smoothActivity = this.activity;
        final Dialog dialog = this.dialog;
        Objects.requireNonNull(smoothActivity);
        final Intent intent = new Intent();
        intent.setClass(smoothActivity.getApplicationContext(), PhotoEditorActivity.class);
        // The static field is set before startActivity, so the bitmap is in place before the
        // editor is launched.
        PhotoEditorActivity.stickerBitmap = smoothActivity.resultBitmap;
        smoothActivity.startActivity(intent);
        smoothActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        smoothActivity.finish();
        dialog.dismiss();
    }

    public SmoothToEditorClickListener(SmoothActivity smoothActivity, Dialog dialog) {
        this.activity = smoothActivity;
        this.dialog = dialog;
    }
}
