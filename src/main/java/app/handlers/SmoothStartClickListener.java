/*
 * Starts smoothing of the activity's current resultBitmap with a new SmoothTask, then dismisses
 * the dialog holding the button. A new task object is created on every click.
 */
package app.handlers;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;

import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

public final class SmoothStartClickListener implements View.OnClickListener {
    public final SmoothActivity activity;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.activity.new SmoothTask().execute(new Bitmap[]{this.activity.resultBitmap});
        this.dialog.dismiss();
    }

    public SmoothStartClickListener(SmoothActivity smoothActivity, Dialog dialog) {
        this.activity = smoothActivity;
        this.dialog = dialog;
    }
}
