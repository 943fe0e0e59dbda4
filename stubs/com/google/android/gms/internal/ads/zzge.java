/* Stand-in for the Google Mobile Ads parcel helper zzge (play-services-ads, whose minified members the SafeDK-wrapped callers name, is not served): it writes a binder or a parcelable. */
package com.google.android.gms.internal.ads;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public class zzge {
    public static void zza(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void zza(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
