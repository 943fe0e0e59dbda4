/* Stand-in for the Google Mobile Ads native ad (play-services-ads, whose minified members the SafeDK-wrapped callers name, is not served): the media content a MediaView shows. */
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public interface MediaContent {
    }
}
