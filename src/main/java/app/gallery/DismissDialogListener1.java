package app.gallery;

import android.content.DialogInterface;

/**
 * Cancel-button handler. It changes no state.
 */
public final class DismissDialogListener1 implements DialogInterface.OnClickListener {
    public static final DismissDialogListener1 INSTANCE = new DismissDialogListener1();

    public DismissDialogListener1() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
    }
}
