/*
 * Watches system settings and recomputes the media-stream volume whenever any setting changes,
 * pushing the value onward only when it differs from the last one pushed. The volume comes from
 * the calculator, which turns the current and maximum levels of stream 3 into a float. On a
 * change, the value is written to the listener, which is cast to the b package controller and
 * forwarded to each session in that registry's second list.
 */
package com.iab.omid.library.adcolony.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public final class d extends ContentObserver {

  /**
   * Last volume pushed; it stays 0 until the controller primes it by calling a() before
   * registering this observer.
   */
  public float e;

  public final Context a;

  public final AudioManager b;

  public final a_2 c;

  public final c_2 d;

  public d(final Handler handler, final Context context, final a_2 calculator, final c_2 listener) {
    super(handler);
    a = context;
    b = (AudioManager) context.getSystemService("audio");
    c = calculator;
    d = listener;
  }

  @Override
  public void onChange(final boolean selfChange) {
    super.onChange(selfChange);
    float currentVolume = a();
    boolean changed;
    // Exact float comparison, so settings changes that leave the computed volume the same push
    // nothing.
    if (currentVolume != e) {
      changed = true;
    } else {
      changed = false;
    }
    if (changed) {
      e = currentVolume;
      b();
    }
  }

  public final float a() {
    final int streamVolume = b.getStreamVolume(3);
    final int streamMaxVolume = b.getStreamMaxVolume(3);
    return c.a(streamVolume, streamMaxVolume);
  }

  // Stores the new volume on the listener and passes it to every active ad session.
  public final void b() {
    c_2 listener = d;
    float volume = e;
    com.iab.omid.library.adcolony.b.e controller = (com.iab.omid.library.adcolony.b.e) listener;
    controller.b = volume;
    // Falls back to the shared registry singleton the first time, caching it on the controller.
    if (controller.f == null) {
      controller.f = com.iab.omid.library.adcolony.b.a_2.a;
    }
    for (com.iab.omid.library.adcolony.adsession.a_2 session : controller.f.b()) {
      session.e_3.a(volume);
    }
  }
}
