/*
 * Holds the application context in a shared instance that only the static initializer creates, and
 * other code reads it back through b(). a(Context) reduces any component context to the
 * application context, and a null argument clears the stored value.
 */
package com.iab.omid.library.appnexus.b;

import android.annotation.SuppressLint;
import android.content.Context;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class c_2 {
    @SuppressLint("StaticFieldLeak")
    public static c_2 a;
    public Context b;

    public static c_2 a()
    {
        return a;
    }

    public void a(Context context)
    {
        Context applicationContext;
        // Null is accepted and stored, so b() returns null until a non-null context is set.
        if(context != null)
            applicationContext = context.getApplicationContext();
        else
            applicationContext = null;
        this.b = applicationContext;
    }

    public Context b()
    {
        return b;
    }

    // The instance is only created when SafeDK reports the SDK as enabled.
    static
    {
        Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/appnexus/b/c;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.iab.omid.library")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.iab.omid.library", "Lcom/iab/omid/library/appnexus/b/c;-><clinit>()V");
            safedk_c_clinit_6f295f1d91948a78c2de5bb1939fc8d8();
            startTimeStats.stopMeasure("Lcom/iab/omid/library/appnexus/b/c;-><clinit>()V");
        }
    }

    static void safedk_c_clinit_6f295f1d91948a78c2de5bb1939fc8d8()
    {
        a = new c_2();
    }
}
