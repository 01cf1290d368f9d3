/*
 * Ad listener that makes the banner container in the owning receiver's activity visible once an ad
 * has loaded. Every other ad event is ignored, so a failed load leaves the container in whatever
 * state the layout gave it.
 */
package app.handlers;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

public class AdBannerCallback extends AdListener {

    public final PhotoViewActivity.ConnectivityReceiver owner;

    public AdBannerCallback(PhotoViewActivity.ConnectivityReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        // The container is looked up by id on each load instead of being cached, so it always uses
        // the activity's current layout.
        owner.activity.findViewById(R.id.admob_banner_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
    }
}
