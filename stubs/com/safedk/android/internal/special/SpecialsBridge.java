/*
 * Stand-in for SafeDK's SpecialsBridge (com.safedk.android.internal.special), which no registry
 * serves: SafeDK routes Fabric's start through it. The Crashlytics stand-in needs no start, so
 * fabricWith logs the kit it was handed.
 */
package com.safedk.android.internal.special;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.safedk.android.utils.Logger;

public class SpecialsBridge {
    public static void fabricWith(Context context, Crashlytics kit) {
        Logger.d("fabricWith " + kit.getClass().getName() + " for " + context.getPackageName());
    }
}
