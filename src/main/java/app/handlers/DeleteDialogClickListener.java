/*
 * Shows a full-screen translucent confirmation dialog for deleting the current photo when the
 * bound view is clicked. Its delete button hands off to DeleteImageClickListener, and its cancel
 * button only dismisses the dialog through DismissDialogListener.
 */
package app.handlers;

import android.app.Dialog;
import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

import java.util.Objects;

public final class DeleteDialogClickListener implements View.OnClickListener {
    public final PhotoViewActivity activity;

    @Override
    public final void onClick(final View view) {
        final PhotoViewActivity activity = this.activity;
        Objects.requireNonNull(activity);
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setCancelable(true);
        dialog.getActionBar();
        dialog.setContentView(R.layout.dialog_delete);
        dialog.findViewById(R.id.delete_delete).setOnClickListener(new DeleteImageClickListener(activity));
        dialog.findViewById(R.id.delete_cancel).setOnClickListener(new DismissDialogListener(dialog));
        // The animation style is set on the window before show(), so the dialog opens and closes
        // with it.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();
    }

    public DeleteDialogClickListener(final PhotoViewActivity activity) {
        this.activity = activity;
    }
}
