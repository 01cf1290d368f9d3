/*
 * Gives the Google Mobile Ads initialization call a completion callback that does nothing, for
 * callers that start the SDK and need no result from it.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless, so the shared INSTANCE can be passed wherever this callback is required.
 */
public final class NoOpInitializationListener implements OnInitializationCompleteListener {
    public static final NoOpInitializationListener INSTANCE = new NoOpInitializationListener();

    /**
     * Ignores every reported status.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus status) {

    }
}
