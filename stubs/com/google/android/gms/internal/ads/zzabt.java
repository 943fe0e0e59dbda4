/* Stand-in for the Google Mobile Ads media content delegate zzabt (play-services-ads, whose minified members the SafeDK-wrapped callers name, is not served). */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public interface zzabt {
    void setMediaContent(UnifiedNativeAd.MediaContent mediaContent);
}
