/*
 * A tap on the smoothing screen opens a full-screen, translucent, cancelable dialog with two
 * choices. save_png is handled by SmoothStartClickListener and save_addBG by
 * SmoothToEditorClickListener. Both listeners receive the dialog as well as the activity.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

import java.util.Objects;

public final class SaveDialogListener implements View.OnClickListener {
    public final SmoothActivity activity;

    public SaveDialogListener(SmoothActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        SmoothActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(true);
        dialog.getActionBar();
        dialog.setContentView(R.layout.dialog_save);
        // A new dialog and new listeners are made on every tap, so each listener holds the dialog
        // it was created with.
        dialog.findViewById(R.id.save_png).setOnClickListener(new SmoothStartClickListener(activity, dialog));
        dialog.findViewById(R.id.save_addBG).setOnClickListener(new SmoothToEditorClickListener(activity, dialog));
        // The window animation is set before show, so the dialog opens with DialogAnimation.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }
}
