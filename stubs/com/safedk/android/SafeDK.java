/*
 * Stand-in for SafeDK's SDK monitor (com.safedk.android.SafeDK), which no registry serves: it only
 * holds the application context that DexBridge.appClassOnCreateBefore hands it.
 */
package com.safedk.android;

import android.content.Context;

public class SafeDK {
    private static final SafeDK INSTANCE = new SafeDK();
    private Context applicationContext;

    public static SafeDK getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context context) {
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
