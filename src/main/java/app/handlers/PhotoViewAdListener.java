package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless, so one shared instance serves; the callback does nothing.
 */
public final class PhotoViewAdListener implements OnInitializationCompleteListener {
    public static final PhotoViewAdListener INSTANCE = new PhotoViewAdListener();

    @Override
    public final void onInitializationComplete(final InitializationStatus status) {
    }
}
