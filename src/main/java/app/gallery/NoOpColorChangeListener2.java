package app.gallery;

/**
 * Picker callback that reads colorPickerState and otherwise does nothing.
 */
public final class NoOpColorChangeListener2 implements c.c.a.e_2 {
    public static final NoOpColorChangeListener2 INSTANCE = new NoOpColorChangeListener2();

    public NoOpColorChangeListener2() {
    }

    @Override
    public final void a(int i) {
        int state = TextStyleFragment.colorPickerState;
    }
}
