package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

/**
 * Stateless, so one shared instance serves; the callback only reads a static code.
 */
public final class SmoothAdListener implements c.d.b.b.a.w.c_2 {
    public static final SmoothAdListener INSTANCE = new SmoothAdListener();

    @Override
    public final void a(c.d.b.b.a.w.b_2 status) {
        int defaultCode = SmoothActivity.SmoothConnectivityReceiver.defaultCode;
    }
}
