// Stand-in for Google Mobile Ads (play-services-ads, not served here): MobileAds.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** No network: reports the initialisation as complete straight away. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back before returning, whereas the real MobileAds reports completion later, once
        // adapters are initialised.
        if (listener != null) {
            listener.onInitializationComplete(new InitializationStatus() {
            });
        }
    }
}
