package app.ads;

import android.content.Context;

import app.imageutils.UiUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.garlelio.removebackgroundfromimage.activityclass.MainActivity;

// Shows the Facebook interstitial once loaded and falls back to AdMob on error
public final class FacebookAdListener implements InterstitialAdListener {
    /**
     * Kept for the whole ad lifecycle. Only a MainActivity context gets the image picker opened.
     */
    public final Context context;

    // Constructor
    public FacebookAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Handle the event when the interstitial ad is displayed
    }

    /**
     * Other context types just close the ad and take no further step.
     */
    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Handle the event when the interstitial ad is dismissed
        if (context instanceof MainActivity) {
            ((MainActivity) context).openImagePicker();
        }
    }

    /**
     * Falls back to an AdMob load held in UiUtils.adMobInterstitialAd. Its AdMobListener shows that ad and
     * dismisses the progress dialog.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Handle the event when an error occurs with the ad
        OnInitializationCompleteListener initializationListener = NoOpInitializationListener.INSTANCE;
        MobileAds.initialize(context, initializationListener);

        UiUtils.adMobInterstitialAd = new InterstitialAd(context);
        UiUtils.adMobInterstitialAd.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        UiUtils.adMobInterstitialAd.setAdListener(new AdMobListener(context));
        AdRequest adRequest;
        adRequest = new AdRequest.Builder().build();
        UiUtils.adMobInterstitialAd.loadAd(adRequest);
    }


    /**
     * Shows UiUtils.facebookInterstitialAd, not the ad passed in. Both UiUtils.facebookInterstitialAd and
     * UiUtils.progressDialog must be set before the load starts.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Handle the event when the ad is successfully loaded
        UiUtils.facebookInterstitialAd.show();
        UiUtils.progressDialog.dismiss();

    }

    @Override
    public void onAdClicked(Ad ad) {
        // Handle the event when the ad is clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Handle the event when an impression is logged
    }

}
