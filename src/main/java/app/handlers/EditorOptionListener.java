package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Stateless, so one shared instance serves; the callback only reads the static selected colour
 * code.
 */
public final class EditorOptionListener implements c.c.a.e_2 {
    public static final EditorOptionListener INSTANCE = new EditorOptionListener();

    @Override
    public final void a(int option) {
        String selectedColorCode = PhotoEditorActivity.selectedColorCode;
    }
}
