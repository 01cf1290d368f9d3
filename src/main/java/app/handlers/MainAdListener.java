/*
 * Empty callback for ad SDK initialization. The class keeps no state, so the single shared
 * INSTANCE serves every caller, and completion triggers no follow-up work.
 */
package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stateless ads callback that does nothing.
 */
public final class MainAdListener implements OnInitializationCompleteListener {
    public static final MainAdListener INSTANCE = new MainAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
