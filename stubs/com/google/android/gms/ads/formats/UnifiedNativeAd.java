// Stand-in for Google Mobile Ads (not served here): the native ad object and its loaded callback.
package com.google.android.gms.ads.formats;

/**
 * Has no ad content such as getHeadline, unlike the real class.
 */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
