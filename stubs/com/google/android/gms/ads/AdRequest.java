// Stand-in for Google Mobile Ads (not served here): AdRequest and its Builder.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
