package app.gallery;

/**
 * Picker callback that reads colorPickerState and otherwise does nothing.
 */
public final class NoOpColorChangeListener1 implements c.c.a.e_2 {
    public static final NoOpColorChangeListener1 INSTANCE = new NoOpColorChangeListener1();

    public NoOpColorChangeListener1() {
    }

    @Override
    public final void a(int i) {
        int state = TextStyleFragment.colorPickerState;
    }
}
