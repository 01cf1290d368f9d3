package app.gallery;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Picker callback that reads colorPickerState and otherwise does nothing.
 */
public final class NoOpColorChangeListener2 implements OnColorSelectedListener {
    public static final NoOpColorChangeListener2 INSTANCE = new NoOpColorChangeListener2();

    public NoOpColorChangeListener2() {
    }

    @Override
    public final void onColorSelected(int i) {
        int state = TextStyleFragment.colorPickerState;
    }
}
