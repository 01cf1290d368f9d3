/*
 * Opens the full photo viewer for the tapped grid item, then closes the current screen and may
 * show an interstitial ad. The intent carries no extras, so the clicked position reaches
 * PhotoViewActivity only through its static currentPosition field. That field is set before
 * startActivity. After the fade transition and finish, an interstitial is shown only if a static
 * ad object is present.
 */
package app.backgrounds;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoViewActivity;

import app.ads.AdMobInterstitial;
import app.ads.FacebookInterstitial;

public final class OpenPhotoViewClickListener implements View.OnClickListener {
    public final PhotoAdapter adapter;
    public final PhotoAdapter.ItemHolder holder;

    public OpenPhotoViewClickListener(PhotoAdapter adapter, PhotoAdapter.ItemHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.context, PhotoViewActivity.class);
        // RecyclerView returns NO_POSITION (-1) here while the holder has no bound position, and
        // that value would be stored as is.
        PhotoViewActivity.currentPosition = holder.getAdapterPosition();
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        ((Activity) adapter.context).finish();
        // Prefer the AdMob interstitial, fall back to Facebook
        com.google.android.gms.ads.InterstitialAd adMobAd = AdMobInterstitial.interstitialAd;
        // When both static ads are null, navigation still completes and no ad is shown.
        if (adMobAd != null) {
            adMobAd.show();
        } else {
            InterstitialAd facebookAd = FacebookInterstitial.interstitialAd;
            if (facebookAd != null) {
                facebookAd.show();
            }
        }
    }
}
