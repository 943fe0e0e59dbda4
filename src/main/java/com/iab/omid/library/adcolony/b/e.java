/*
 * Lazily created controller that starts and stops measurement as one unit. b() installs itself as
 * the screen monitor's listener, registers the screen receiver, starts the tree walker unless the
 * monitor reports backgrounded, then primes and registers the volume observer. c() reverses those
 * steps and resets the monitor's flags so a later b() starts from a clean state. Between the two
 * calls, a(boolean) follows foreground changes by starting or stopping the walker. Both b() and
 * c() dereference e, so it must be assigned first.
 */
package com.iab.omid.library.adcolony.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.provider.Settings;

import com.iab.omid.library.adcolony.walking.TreeWalker;
import com.iab.omid.library.adcolony.walking.TreeWalker$1;

public class e implements com.iab.omid.library.adcolony.a.c_2, b_2.a_2 {

  public static e a;

  public com.iab.omid.library.adcolony.a.d e;

  public a_2 f;

  /**
   * Most recent volume written by the observer; 0 until the first push.
   */
  public float b = 0.0F;

  public final com.iab.omid.library.adcolony.a.e c;

  public final com.iab.omid.library.adcolony.a.b_2 d;

  public e(com.iab.omid.library.adcolony.a.e controller, com.iab.omid.library.adcolony.a.b_2 provider) {
    c = controller;
    d = provider;
  }

  public static e a() {
    // Builds the instance on the first call with fresh collaborators; later calls return the same
    // one.
    if (a == null) {
      com.iab.omid.library.adcolony.a.b_2 provider = new com.iab.omid.library.adcolony.a.b_2();
      com.iab.omid.library.adcolony.a.e controller = new com.iab.omid.library.adcolony.a.e();
      a = new e(controller, provider);
    }
    return a;
  }

  public void b() {
    b_2 monitor = b_2.a;
    monitor.f = this;
    monitor.a();
    // When backgrounded, the walker is instead started by the later foreground callback a(true).
    if (!b_2.a.e) {
      TreeWalker.a.a();
    }
    com.iab.omid.library.adcolony.a.d volumeObserver = e;
    // Priming the stored volume means the first onChange pushes only if the level really changed,
    // and b() sends the current level immediately.
    volumeObserver.e = volumeObserver.a();
    volumeObserver.b();
    // Descendant notifications are on, so a change under any system-settings URI triggers
    // onChange.
    volumeObserver.a.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, volumeObserver);
  }

  public void c() {
    TreeWalker walker = TreeWalker.a;
    walker.b();
    walker.f.clear();
    TreeWalker.b.post(new TreeWalker$1(walker));
    b_2 monitor = b_2.a;
    Context context = monitor.b;
    if (context != null) {
      BroadcastReceiver receiver = monitor.c;
      // Clearing the field after unregistering keeps a second c() from unregistering again, which
      // Android rejects with IllegalArgumentException.
      if (receiver != null) {
        context.unregisterReceiver(receiver);
        monitor.c = null;
      }
    }
    monitor.d_3 = false;
    // Resets to foregrounded, so the next start does not inherit a stale backgrounded flag.
    monitor.e = false;
    monitor.f = null;
    com.iab.omid.library.adcolony.a.d volumeObserver = e;
    volumeObserver.a.getContentResolver().unregisterContentObserver(volumeObserver);
  }

  public void a(boolean isFgrnd) {
    if (isFgrnd) {
      TreeWalker.a.a();
    } else {
      TreeWalker.a.b();
    }
  }
}
