/*
 * Holds the shared registry of ad sessions as two lists that other classes see only through
 * read-only views. a() views the first list, b() views the second, and c() reports whether the
 * second list has any entries. Callers reach the lists through the static instance a, which stays
 * null when the static block skips creating it.
 */
package com.iab.omid.library.adcolony.b;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

public class a_2 {

  public static a_2 a;

  public final ArrayList<com.iab.omid.library.adcolony.adsession.a_2> b = new ArrayList<com.iab.omid.library.adcolony.adsession.a_2>();

  public final ArrayList<com.iab.omid.library.adcolony.adsession.a_2> c = new ArrayList<com.iab.omid.library.adcolony.adsession.a_2>();

  // The singleton is only created while SafeDK reports the SDK as enabled.
  static {
    Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/adcolony/b/a;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.iab.omid.library")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.iab.omid.library", "Lcom/iab/omid/library/adcolony/b/a;-><clinit>()V");
      safedk_a_clinit_7583d618f8dbd67af4e96ede86902f0b();
      instance.stopMeasure("Lcom/iab/omid/library/adcolony/b/a;-><clinit>()V");
    }
  }

  public Collection<com.iab.omid.library.adcolony.adsession.a_2> a() {
    // The view follows later changes to the list, but any attempt to add or remove through it
    // throws UnsupportedOperationException.
    return Collections.unmodifiableCollection(b);
  }

  public Collection<com.iab.omid.library.adcolony.adsession.a_2> b() {
    return Collections.unmodifiableCollection(c);
  }

  public boolean c() {
    // True for one or more entries in the second list; the first list is not consulted.
    return c.size() > 0;
  }

  static void safedk_a_clinit_7583d618f8dbd67af4e96ede86902f0b() {
    a = new a_2();
  }
}
