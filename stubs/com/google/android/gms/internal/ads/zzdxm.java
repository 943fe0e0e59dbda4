/* Stand-in for the Google Mobile Ads precondition helper zzdxm (play-services-ads, whose minified members the SafeDK-wrapped callers name, is not served): zza checks a value isn't null. */
package com.google.android.gms.internal.ads;

public class zzdxm {
    public static <T> T zza(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }
}
