package app.ads;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMobInterstitial {

    /**
     * Replaced on every loadAd call. It is non-null once any load has started, even a failed one.
     */
    public static InterstitialAd interstitialAd = null; // Singleton instance
    public static int retryCount = 1;

    public static void loadAd(final Context context) {
        // Create the InterstitialAd and set the adUnitId (interstitial ad unit).
        OnInitializationCompleteListener initializationListener = NoOpInitializationListener.INSTANCE;
        MobileAds.initialize(context, initializationListener);

        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(context);
        // set the ad unit ID
        interstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        AdListener callback = new AdListener() {
            @Override
            public void onAdClosed() {
                // Starts a fresh load whenever the ad is closed, replacing interstitialAd.
                loadAd(context);
            }

            // The counter runs 1, 2, 3, so at most three retries follow in a row. onAdLoaded() resets it to
            // 1.
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Retry a limited number of times
                if (retryCount <= 3) {
                    loadAd(context);
                    retryCount++;
                }
            }

            @Override
            public void onAdLoaded() {
                retryCount = 1;
            }
        };

        // Assigning the callback to the ad, then loading it.
        interstitialAd.setAdListener(callback);
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Loads only if loadAd has never run. A failed earlier load still blocks this.
     */
    public static void loadAdIfNeeded(Context context) {
        if (interstitialAd == null) {
            loadAd(context);
        }
    }

}
