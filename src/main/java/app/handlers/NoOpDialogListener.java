/*
 * Dialog button listener with an empty body, shared as one instance; a press triggers no extra
 * action.
 */
package app.handlers;

import android.content.DialogInterface;

public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    @Override
    public  final void onClick(DialogInterface dialog, int which) {
    }
}
