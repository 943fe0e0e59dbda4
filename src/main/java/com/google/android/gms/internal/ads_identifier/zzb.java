/*
 * Declares a Binder that is also an IInterface but supports neither role. Both overridden methods
 * throw NoSuchMethodError, so asking it for its binder or sending it a transaction fails. Its
 * static initializer logs a debug line and wraps an empty init method in start and stop timing
 * calls.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Binder;
import android.os.IInterface;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.utils.Logger;

public class zzb extends Binder implements IInterface {
    /**
     * Public and static but never assigned here, so it stays null unless other code sets it.
     */
    public static zzd zzc;

    @Override
    public android.os.IBinder asBinder() {
        throw new NoSuchMethodError();
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
        throw new NoSuchMethodError();
    }

    // Class initialization is timed and logged by SafeDK.
    static {
        Logger.d("GoogleMobileAdsAdMob|SafeDK: Execution> Lcom/google/android/gms/internal/ads_identifier/zzb;-><clinit>()V");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.ads", "Lcom/google/android/gms/internal/ads_identifier/zzb;-><clinit>()V");
        safedk_zzb_clinit_7a4358f836b613b70ba0f4c95f327e45();
        instance.stopMeasure("Lcom/google/android/gms/internal/ads_identifier/zzb;-><clinit>()V");
    }

     static void safedk_zzb_clinit_7a4358f836b613b70ba0f4c95f327e45() {
    }
}
