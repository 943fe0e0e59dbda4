/* Stand-in for the Google Mobile Ads logger zzayu (play-services-ads, whose minified members the SafeDK-wrapped callers name, is not served): zzc logs an error. */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzayu {
    public static void zzc(String message, Throwable cause) {
        Log.e("Ads", message, cause);
    }
}
