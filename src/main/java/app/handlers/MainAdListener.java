package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;

/**
 * Stateless ads callback; it only reads a static field of MainActivity.
 */
public final class MainAdListener implements c.d.b.b.a.w.c_2 {
    /**
     * One shared instance; the class holds no state, so every caller can use it.
     */
    public static final MainAdListener INSTANCE = new MainAdListener();

    @Override
    public final void a(c.d.b.b.a.w.b_2 initializationStatus) {
        int count = MainActivity.clickCount;
    }
}
