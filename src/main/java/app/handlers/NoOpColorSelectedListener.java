/*
 * Gives the colour picker a selection callback that ignores every live change.
 */
package app.handlers;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * Stateless, so one shared instance serves; the callback does nothing.
 */
public final class NoOpColorSelectedListener implements OnColorSelectedListener {
    /**
     * Use this instance rather than creating new ones.
     */
    public static final NoOpColorSelectedListener INSTANCE = new NoOpColorSelectedListener();

    @Override
    public final void onColorSelected(int selectedColor) {
    }
}
