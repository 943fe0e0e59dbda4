/*
 * Provides boolean read and write helpers for Parcels and caches this class's own class loader in
 * a public static field. A value written by zza(Parcel, boolean) always reads back as true,
 * because reading treats any nonzero int as true.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.utils.Logger;

public class zzc {
    public static ClassLoader zzd = null;

    // Class initialization is timed and logged by SafeDK.
    static {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/internal/ads_identifier/zzc;-><clinit>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/internal/ads_identifier/zzc;-><clinit>()V");
        safedk_zzc_clinit_85cebd4dad770252caa9f346aab0b25c();
        instance.stopMeasure("Lcom/google/android/gms/internal/ads_identifier/zzc;-><clinit>()V");
    }

    // Always writes 1, whatever the given value.
    public static void zza(Parcel parcel, boolean value) {
        parcel.writeInt(1);
    }

    public static boolean zza(Parcel parcel) {
        return parcel.readInt() != 0;
    }

     static void safedk_zzc_clinit_85cebd4dad770252caa9f346aab0b25c() {
        Class<zzc> cls = zzc.class;
        // This runs inside the static block between startMeasure and stopMeasure, so the lookup is
        // counted in the measured time. Until then zzd keeps its null default.
        zzd = cls.getClassLoader();
    }
}
