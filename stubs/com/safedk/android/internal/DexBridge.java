/*
 * Stand-in for SafeDK's gate (com.safedk.android.internal.DexBridge), which no registry serves: every
 * SDK counts as enabled, so wrapped calls go through, and generateEmptyObject builds the plain object
 * a caller gets back when an SDK is switched off.
 */
package com.safedk.android.internal;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;

public class DexBridge {
    public static void appClassOnCreateBefore(Application application) {
        SafeDK.getInstance().setApplicationContext(application);
    }

    public static boolean isSDKEnabled(String sdkPackage) {
        return true;
    }

    /** Starts timing under the key; true when the SDK is enabled. */
    public static boolean startMeasureIfSDKEnabled(String measureKey) {
        String sdk = measureKey.contains("|") ? measureKey.substring(0, measureKey.indexOf('|')) : measureKey;
        if (!isSDKEnabled(sdk)) {
            return false;
        }
        StartTimeStats.getInstance().startMeasure(sdk, measureKey);
        return true;
    }

    /** An empty instance of the class a JVM type descriptor ("Landroid/widget/TextView;") names, or null. */
    public static Object generateEmptyObject(String descriptor) {
        String name = descriptor.substring(1, descriptor.length() - 1).replace('/', '.');
        try {
            Class<?> type = Class.forName(name);
            if (View.class.isAssignableFrom(type)) {
                return type.getConstructor(Context.class).newInstance(SafeDK.getInstance().getApplicationContext());
            }
            return type.getConstructor().newInstance();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
