package app.gallery;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Picker callback that does nothing.
 */
public final class NoOpColorChangeListener1 implements OnColorSelectedListener {
    public static final NoOpColorChangeListener1 INSTANCE = new NoOpColorChangeListener1();

    public NoOpColorChangeListener1() {
    }

    @Override
    public final void onColorSelected(int selectedColor) {
    }
}
