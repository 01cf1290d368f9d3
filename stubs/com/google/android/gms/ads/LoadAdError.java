// Stand-in for Google Mobile Ads (not served here): LoadAdError. The stand-in ads never fail to load.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike the real LoadAdError.
 */
public class LoadAdError {
}
