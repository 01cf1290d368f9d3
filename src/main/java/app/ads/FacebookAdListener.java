package app.ads;

import android.content.Context;

import app.imageutils.UiUtils;

import c.d.b.b.a.e_2;
import c.d.b.b.a.k;
import c.d.b.b.a.w.c_2;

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
     * Falls back to an AdMob load held in UiUtils.theme. Its AdMobListener shows that ad and
     * dismisses the progress dialog.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Handle the event when an error occurs with the ad
        c_2 sAdsConsentCallback = NoOpCallbackB.INSTANCE;
        c.c.a.f_2.n(context, sAdsConsentCallback);

        UiUtils.theme = new k(context);
        UiUtils.theme.c("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        UiUtils.theme.b(new AdMobListener(context));
        e_2 adRequest;
        adRequest = new e_2(new e_2.a_2());
        UiUtils.theme.a(adRequest);
    }


    /**
     * Shows UiUtils.interstitialAd, not the ad passed in. Both UiUtils.interstitialAd and
     * UiUtils.progressDialog must be set before the load starts.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Handle the event when the ad is successfully loaded
        UiUtils.interstitialAd.show();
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
