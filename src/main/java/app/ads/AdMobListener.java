package app.ads;

import android.content.Context;

import app.imageutils.UiUtils;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;

/**
 * Reads UiUtils.adMobInterstitialAd and UiUtils.progressDialog, so both must be set before the load this
 * listener watches.
 */
public final class AdMobListener extends AdListener {
    public final Context context;

    // Constructor
    public AdMobListener(Context context) {
        this.context = context;
    }


    @Override
    public void onAdClosed() {
        // Handle the event when the current ad has been dismissed (i.e. closed)
        if (context instanceof MainActivity) {
            ((MainActivity) context).openImagePicker();
        }
    }

    /**
     * On failure the picker still opens for a MainActivity, and the dialog is dismissed as after a
     * closed ad.
     */
    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Handle the event when ad fails to load
        if (context instanceof MainActivity) {
            ((MainActivity) context).openImagePicker();
        }
        UiUtils.progressDialog.dismiss();
    }

    @Override
    public void onAdLoaded() {
        // Handle the event when the ad has finished loading: show it
        UiUtils.adMobInterstitialAd.show();
        UiUtils.progressDialog.dismiss();
    }
}
