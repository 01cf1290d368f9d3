// Stand-in for Facebook Audience Network (audience-network-sdk, not served here): AudienceNetworkAds.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** No network: nothing to set up. */
    public static void initialize(Context context) {
    }
}
