package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless, so one shared instance serves; the callback does nothing.
 */
public final class SmoothAdListener implements OnInitializationCompleteListener {
    public static final SmoothAdListener INSTANCE = new SmoothAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
