// Stand-in for Google Mobile Ads (not served here): AdLoader for native ads. No network: a load
// reports a (blank) native ad at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

    private AdLoader(Builder builder) {
        this.listener = builder.listener;
    }

    /**
     * Calls back before returning, with an empty ad, whereas the real AdLoader fetches the ad over
     * the network and calls back later.
     */
    public void loadAd(AdRequest adRequest) {
        if (listener != null) {
            listener.onUnifiedNativeAdLoaded(new UnifiedNativeAd() {
            });
        }
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
