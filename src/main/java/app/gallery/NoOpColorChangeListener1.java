package app.gallery;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Picker callback that reads colorPickerState and otherwise does nothing.
 */
public final class NoOpColorChangeListener1 implements OnColorSelectedListener {
    public static final NoOpColorChangeListener1 INSTANCE = new NoOpColorChangeListener1();

    public NoOpColorChangeListener1() {
    }

    @Override
    public final void onColorSelected(int i) {
        int state = TextStyleFragment.colorPickerState;
    }
}
