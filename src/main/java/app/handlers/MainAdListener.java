package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;

/**
 * Stateless ads callback; it only reads a static field of MainActivity.
 */
public final class MainAdListener implements OnInitializationCompleteListener {
    /**
     * One shared instance; the class holds no state, so every caller can use it.
     */
    public static final MainAdListener INSTANCE = new MainAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int count = MainActivity.clickCount;
    }
}
