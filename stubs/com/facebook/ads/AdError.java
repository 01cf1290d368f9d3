// Stand-in for Facebook Audience Network (not served here): AdError. The stand-in ads never fail.
package com.facebook.ads;

public class AdError {
}
