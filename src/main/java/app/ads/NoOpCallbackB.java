package app.ads;

import c.d.b.b.a.w.b_2;
import c.d.b.b.a.w.c_2;

/**
 * Stateless, so the shared INSTANCE can be passed wherever this callback is required.
 */
public final class NoOpCallbackB implements c_2 {
    public static final NoOpCallbackB INSTANCE = new NoOpCallbackB();

    /**
     * Ignores every reported status.
     */
    @Override
    public final void a(b_2 status) {

    }
}
