package app.handlers;

import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.backgrounds.PhotoAdapter;

/**
 * Stateless ads callback; it only reads a static field of the My Art grid's adapter.
 */
public final class MyArtAdListener implements OnInitializationCompleteListener {
    /**
     * One shared instance; the class holds no state, so every caller can use it.
     */
    public static final MyArtAdListener INSTANCE = new MyArtAdListener();

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        int count = PhotoAdapter.imageCount;
    }
}
