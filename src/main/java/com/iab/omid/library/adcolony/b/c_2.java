/*
 * Keeps one process-wide context in a static instance, created only when SafeDK reports the SDK
 * enabled. The setter stores the application context of whatever context it receives, so every
 * caller of a() gets that application-level context.
 */
package com.iab.omid.library.adcolony.b;

import android.annotation.SuppressLint;
import android.content.Context;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Utility class to hold the context information.
 */
public class c_2 {
  @SuppressLint("StaticFieldLeak")
  public static c_2 a;

  public Context b;

  // The singleton is only created while SafeDK reports the SDK as enabled.
  static {
    Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/adcolony/b/c;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.iab.omid.library")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.iab.omid.library", "Lcom/iab/omid/library/adcolony/b/c;-><clinit>()V");
      safedk_c_clinit_8c11c8e23c3941124effedc67ec8fa30();
      instance.stopMeasure("Lcom/iab/omid/library/adcolony/b/c;-><clinit>()V");
    }
  }

  static void safedk_c_clinit_8c11c8e23c3941124effedc67ec8fa30() {
    a = new c_2();
  }

  public Context a() {
    return b;
  }

  public void a(Context applicationContext) {
    // Passing null clears the stored context instead of throwing.
    b = applicationContext != null ? applicationContext.getApplicationContext() : null;
  }
}
