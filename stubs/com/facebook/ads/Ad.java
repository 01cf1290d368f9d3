// Stand-in for Facebook Audience Network (not served here): Ad, the type the callbacks receive.
package com.facebook.ads;

public interface Ad {
}
