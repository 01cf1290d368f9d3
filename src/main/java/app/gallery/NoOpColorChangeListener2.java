package app.gallery;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Picker callback that does nothing.
 */
public final class NoOpColorChangeListener2 implements OnColorSelectedListener {
    public static final NoOpColorChangeListener2 INSTANCE = new NoOpColorChangeListener2();

    public NoOpColorChangeListener2() {
    }

    @Override
    public final void onColorSelected(int selectedColor) {
    }
}
