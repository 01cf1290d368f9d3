package app.handlers;

import com.flask.colorpicker.OnColorSelectedListener;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoEditorActivity;

/**
 * Stateless, so one shared instance serves; the callback only reads the static selected colour
 * code.
 */
public final class EditorOptionListener implements OnColorSelectedListener {
    public static final EditorOptionListener INSTANCE = new EditorOptionListener();

    @Override
    public final void onColorSelected(int selectedColor) {
        String selectedColorCode = PhotoEditorActivity.selectedColorCode;
    }
}
