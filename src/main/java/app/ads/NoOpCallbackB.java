package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless, so the shared INSTANCE can be passed wherever this callback is required.
 */
public final class NoOpCallbackB implements OnInitializationCompleteListener {
    public static final NoOpCallbackB INSTANCE = new NoOpCallbackB();

    /**
     * Ignores every reported status.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {

    }
}
