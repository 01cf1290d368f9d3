package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

/**
 * Stateless, so one shared instance serves; the callback only reads a static code.
 */
public final class PhotoViewAdListener implements c.d.b.b.a.w.c_2 {
    public static final PhotoViewAdListener INSTANCE = new PhotoViewAdListener();

    @Override
    public final void a(final c.d.b.b.a.w.b_2 status) {
        final int defaultCode = PhotoViewActivity.ConnectivityReceiver.defaultCode;
    }
}
