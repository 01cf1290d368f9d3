package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;

/**
 * Stateless ads callback; it only reads a static field of MyArtActivity.
 */
public final class MyArtAdListener implements c.d.b.b.a.w.c_2 {
    /**
     * One shared instance; the class holds no state, so every caller can use it.
     */
    public static final MyArtAdListener INSTANCE = new MyArtAdListener();

    @Override
    public final void a(c.d.b.b.a.w.b_2 initializationStatus) {
        int count = MyArtActivity.ImageAdapter.imageCount;
    }
}
