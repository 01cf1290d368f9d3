/*
 * Native ad listener for the share screen; it reaches the template view through the receiver's
 * activity. The view is made visible first, then the ad is handed to the template to render.
 */
package app.handlers;

import android.view.View;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.garlelio.removebackgroundfromimage.R;
import com.garlelio.removebackgroundfromimage.activityclass.PhotoShareActivity;

/**
 * onUnifiedNativeAdLoaded makes the native template view visible and passes it the received object.
 */
public final class TemplateAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final PhotoShareActivity.PhotoShareReceiver owner;

    @Override
    public  final void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // The template view is looked up by id on each callback rather than kept in a field.
        TemplateView admobNativeTemplateView = owner.activity.findViewById(R.id.admob_native_templateview);
        admobNativeTemplateView.setVisibility(View.VISIBLE);
        admobNativeTemplateView.setNativeAd(nativeAd);
    }

    public TemplateAdLoadedListener(PhotoShareActivity.PhotoShareReceiver owner) {
        this.owner = owner;
    }
}
