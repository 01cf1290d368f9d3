/*
 * Keeps one shared Facebook Audience Network interstitial in a static field, loads a fresh one
 * each time the current ad is dismissed, and retries failed loads a bounded number of times.
 * showAd shows that ad once it has loaded, and otherwise shows the AdMob interstitial held by
 * AdMobInterstitial if one exists. loadAdIfNeeded starts the first load only while no ad object
 * has been created.
 */
package app.ads;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookInterstitial {

    /**
     * Replaced by every loadAd call, including the reloads started from the listener.
     */
    public static InterstitialAd interstitialAd = null; // Singleton instance
    /**
     * Counts consecutive failures from 1. Errors seen at 1, 2 and 3 each start a reload, so at
     * most three retries run in a row until a successful load resets the count.
     */
    public static int retryCount = 1;

    public static void loadAd(final Context context) {
        AudienceNetworkAds.initialize(context);
        interstitialAd = new InterstitialAd(context, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        // Set the InterstitialAdListener to receive callbacks.
        InterstitialAdListener listener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Starts a new load after dismissal so that a fresh ad is ready for the next
                // showAd call.
                loadAd(context);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Retry a limited number of times
                if (retryCount <= 3) {
                    loadAd(context);
                    retryCount++;
                }

            }

            @Override
            public void onAdLoaded(Ad ad) {
                retryCount = 1;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig()
                .withAdListener(listener)
                .build();
        interstitialAd.loadAd(loadAdConfig);
    }

    public static void showAd() {
        // Fall back to the AdMob interstitial when the Facebook one is not ready
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else if (AdMobInterstitial.interstitialAd != null) {
            AdMobInterstitial.interstitialAd.show();
        }
    }

    public static void loadAdIfNeeded(Context context) {
        // Only the null check guards this, so a load that is still pending or has failed still
        // counts as present and is not restarted here.
        if (interstitialAd == null) {
            loadAd(context);
        }
    }



}
