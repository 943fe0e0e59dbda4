/*
 * Fans volume readings out to sessions in the registry's c list and starts or stops TreeWalker
 * according to screen state. b() registers this object as the screen listener, starts screen
 * monitoring, starts the walker only if the screen is on, and starts volume observation; c() stops
 * all three. a(Context) must run before b() or c(), because both use the volume observer in field
 * e, which that method creates.
 */
package com.iab.omid.library.appnexus.b;

import android.content.Context;
import android.os.Handler;

import com.iab.omid.library.appnexus.walking.TreeWalker;

public class e implements com.iab.omid.library.appnexus.a.c_2, b_2.a_2 {
    public static e a;
    public a_2 f;
    public final com.iab.omid.library.appnexus.a.b_2 d;
    public final com.iab.omid.library.appnexus.a.e c;
    public com.iab.omid.library.appnexus.a.d e;
    public float b = 0.0F;

    @Override // com.iab.omid.library.appnexus.a.c_2
    public void a(float volume) {
        b = volume;
        if (f == null) {
            // The registry is looked up on the first volume report and cached in f for later ones.
            f = a_2.a();
        }
        for (com.iab.omid.library.appnexus.adsession.a_2 adSession : f.c()) {
            adSession.getAdSessionStatePublisher().a(volume);
        }
    }

    public void b() {
        b_2.a().a(this);
        b_2.a().b();
        // The walker starts here only if the screen is already on; later screen changes arrive
        // through a(boolean).
        if (b_2.a().d()) {
            TreeWalker.a.a();
        }
        e.a();
    }
    public void c() {
        TreeWalker.a.b();
        b_2.a().c();
        e.b();
    }



    @Override
    public void a(boolean screenOn) {
        if (screenOn) {
            TreeWalker.a.a();
        } else {
            TreeWalker.a.c();
        }
    }



    public e(com.iab.omid.library.appnexus.a.e observerFactory, com.iab.omid.library.appnexus.a.b_2 settingsProvider) {
        this.c = observerFactory;
        this.d = settingsProvider;
    }

    public static e a() {
        if (a == null) {
            com.iab.omid.library.appnexus.a.b_2 settingsProvider = new com.iab.omid.library.appnexus.a.b_2();
            com.iab.omid.library.appnexus.a.e observerFactory = new com.iab.omid.library.appnexus.a.e();
            a = new e(observerFactory, settingsProvider);
        }
        return a;
    }


    public void a(Context context) {
        com.iab.omid.library.appnexus.a.a_2 settings = d.a();
        e = c.a(new Handler(), context, settings, this);
    }

    public float d() {
        return b;
    }

}
