/*
 * Tracks whether the device screen is off or locked and announces changes to ad sessions and one
 * listener. a(Context) must run first to store the application context, and a() then registers the
 * screen receiver and marks the monitor started. The receiver calls the static a(monitor, flag),
 * which acts only on real transitions and, once started, sends a state string for each session and
 * calls the listener. The controller in e stops the monitor by resetting these fields directly.
 */
package com.iab.omid.library.adcolony.b;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.iab.omid.library.adcolony.publisher.AdSessionStatePublisher;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class b_2 {

  public interface a_2 {
  }

  @SuppressLint("StaticFieldLeak")
  public static b_2 a;

  public Context b;

  public BroadcastReceiver c;

  /**
   * Set once the receiver is registered; until then, state changes are recorded but not announced.
   */
  public boolean d_3;

  /**
   * True means backgrounded; b() returns its inverse as the foreground flag.
   */
  public boolean e;

  public a_2 f;

  // The singleton is only created while SafeDK reports the SDK as enabled.
  static {
    Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/adcolony/b/b;-><clinit>()V");
    if (DexBridge.isSDKEnabled("com.iab.omid.library")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.iab.omid.library", "Lcom/iab/omid/library/adcolony/b/b;-><clinit>()V");
      safedk_b_clinit_34c18e5b2d56b5ec14a5d017febde917();
      instance.stopMeasure("Lcom/iab/omid/library/adcolony/b/b;-><clinit>()V");
    }
  }

  public final void c() {
    boolean isInForeground = !e;
    // Iterates the registry's first list, so it needs the registry singleton to exist.
    for (com.iab.omid.library.adcolony.adsession.a_2 adSession : com.iab.omid.library.adcolony.b.a_2.a.a()) {
      AdSessionStatePublisher publisher = adSession.e_3;
      // Sessions whose publisher reference is empty are skipped.
      if (publisher.a.get() != null) {
        d.a.d(publisher.e(), isInForeground ? "foregrounded" : "backgrounded");
      }
    }
  }

  public void a(Context context) {
    b = context.getApplicationContext();
  }

  public void a() {
    c = new b$1(this);
    IntentFilter filter = new IntentFilter();
    safedk_IntentFilter_addAction_aa6dd695748b33fe53df15cb44487985(filter, "android.intent.action.SCREEN_OFF");
    safedk_IntentFilter_addAction_aa6dd695748b33fe53df15cb44487985(filter, "android.intent.action.SCREEN_ON");
    safedk_IntentFilter_addAction_aa6dd695748b33fe53df15cb44487985(filter, "android.intent.action.USER_PRESENT");
    // Throws if a(Context) has not stored a context first, since b would be null.
    b.registerReceiver(c, filter);
    d_3 = true;
    // Announces the current state to existing sessions right away instead of waiting for the next
    // broadcast.
    c();
  }

  public boolean b() {
    return !e;
  }

  public static void a(b_2 monitor, boolean backgrounded) {
    // Repeated values do nothing, e.g. screen-on followed by user-present both pass false, so only
    // the first one notifies.
    if (monitor.e != backgrounded) {
      monitor.e = backgrounded;
      if (monitor.d_3) {
        monitor.c();
        a_2 listener = monitor.f;
        if (listener != null) {
          // The listener is assumed to be the e controller, which starts or stops the tree walker
          // on this flag.
          boolean isFgrnd = monitor.b();
          ((e) listener).a(isFgrnd);
        }
      }
    }
  }

  public static void safedk_IntentFilter_addAction_aa6dd695748b33fe53df15cb44487985(IntentFilter filter, String action) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/IntentFilter;->addAction(Ljava/lang/String;)V");
    // A null filter is skipped silently instead of throwing.
    if (filter == null) {
      return;
    }
    filter.addAction(action);
  }

  static void safedk_b_clinit_34c18e5b2d56b5ec14a5d017febde917() {
    a = new b_2();
  }
}
