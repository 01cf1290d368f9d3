package app.ads;

import android.content.Context;

import c.d.b.b.a.c_2;
import c.d.b.b.a.e_2;
import c.d.b.b.a.k;
import c.d.b.b.a.l;

public class AdMobInterstitial {

    /**
     * Replaced on every loadAd call. It is non-null once any load has started, even a failed one.
     */
    public static k interstitialAd = null; // Singleton instance
    public static int retryCount = 1;

    public static void loadAd(final Context context) {
        // Create the InterstitialAd and set the adUnitId (interstitial ad unit).
        c.d.b.b.a.w.c_2 sAdsConsentCallback = NoOpCallbackA.INSTANCE;
        c.c.a.f_2.n(context, sAdsConsentCallback);

        e_2 adRequest;
        adRequest = new e_2(new e_2.a_2());
        interstitialAd = new k(context);
        // set the ad unit ID
        interstitialAd.c("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

        c_2 callback = new c_2() {
            @Override
            public void o() {
                // Starts a fresh load whenever o() fires, replacing interstitialAd.
                loadAd(context);
            }

            // The counter runs 1, 2, 3, so at most three retries follow in a row. B() resets it to
            // 1.
            @Override
            public void v(l adError) {
                // Retry a limited number of times
                if (retryCount <= 3) {
                    loadAd(context);
                    retryCount++;
                }
            }

            @Override
            public void B() {
                retryCount = 1;
            }
        };

        // Assigning the callback to the ad, then loading it.
        interstitialAd.b(callback);
        interstitialAd.a(adRequest);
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
