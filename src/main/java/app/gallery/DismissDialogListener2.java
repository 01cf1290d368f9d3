package app.gallery;

import android.content.DialogInterface;

/**
 * Cancel-button handler. It changes no state.
 */
public final class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener2 INSTANCE = new DismissDialogListener2();

    public DismissDialogListener2() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
