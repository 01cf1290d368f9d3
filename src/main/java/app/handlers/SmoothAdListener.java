package app.handlers;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.garlelio.removebackgroundfromimage.activityclass.SmoothActivity;

/**
 * Stateless, so one shared instance serves; the callback only reads a static code.
 */
public final class SmoothAdListener implements OnInitializationCompleteListener {
    public static final SmoothAdListener INSTANCE = new SmoothAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int defaultCode = SmoothActivity.SmoothConnectivityReceiver.defaultCode;
    }
}
