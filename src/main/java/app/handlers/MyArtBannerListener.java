/*
 * Reveals the My Art screen's banner layout once its ad loads.
 */
package app.handlers;

import android.view.View;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.MyArtActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Only onAdLoaded() has an effect here: it shows the banner container. Every other callback,
 * including onAdFailedToLoad(), leaves the container's visibility unchanged.
 */
public class MyArtBannerListener extends AdListener {
    /**
     * Owner receiver.
     */
    public final MyArtActivity.BannerReceiver owner;

    /**
     * The banner layout is looked up in owner.activity.
     */
    public MyArtBannerListener(MyArtActivity.BannerReceiver owner) {
        super();
        this.owner = owner;
    }

    /**
     * Closing, clicks, opening and leaving the app need no action here.
     */
    @Override
    public void onAdClosed() {
    }

    /**
     * findViewById searches owner.activity's views; if admob_banner_layout is missing, it returns
     * null and setVisibility throws NullPointerException.
     */
    @Override
    public void onAdLoaded() {
        // Show the banner container once the ad is available
        owner.activity.findViewById(R.id.admob_banner_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
