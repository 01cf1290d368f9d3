package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

/**
 * Stateless, so one shared instance serves; the callback only reads a static code.
 */
public final class PhotoViewAdListener implements OnInitializationCompleteListener {
    public static final PhotoViewAdListener INSTANCE = new PhotoViewAdListener();

    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
        final int defaultCode = PhotoViewActivity.ConnectivityReceiver.defaultCode;
    }
}
