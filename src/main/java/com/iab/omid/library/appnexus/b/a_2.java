/*
 * Keeps a process-wide registry of ad sessions in two lists: b holds sessions added with
 * a(session), and c holds sessions added with b(session). When c gains its first entry, e.a().b()
 * is called, and when it loses its last entry, e.a().c() is called. c(session) removes a session
 * from both lists. The shared instance is created only by the static initializer, so a() returns
 * null if that initializer skipped it.
 */
package com.iab.omid.library.appnexus.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class a_2 {
    public static a_2 a;
    public final ArrayList<com.iab.omid.library.appnexus.adsession.a_2> b = new ArrayList<>();
    public final ArrayList<com.iab.omid.library.appnexus.adsession.a_2> c = new ArrayList<>();

    public static a_2 a()
    {
        return a;
    }

    public void a(com.iab.omid.library.appnexus.adsession.a_2 adSession)
    {
        b.add(adSession);
    }

    public Collection<com.iab.omid.library.appnexus.adsession.a_2> b()
    {
        return Collections.unmodifiableCollection(b);
    }

    public void b(com.iab.omid.library.appnexus.adsession.a_2 adSession)
    {
        // Read before the add so that e.a().b() fires only when c goes from empty to non-empty,
        // not on every later addition.
        boolean hasActiveSession = d();
        c.add(adSession);
        if(!hasActiveSession)
            e.a().b();
    }

    public Collection<com.iab.omid.library.appnexus.adsession.a_2> c()
    {
        return Collections.unmodifiableCollection(c);
    }

    public void c(com.iab.omid.library.appnexus.adsession.a_2 adSession)
    {
        boolean hasActiveSession = d();
        b.remove(adSession);
        c.remove(adSession);
        // The stop call happens only when c was non-empty before and is empty now; removing a
        // session that was never in c changes nothing.
        if(hasActiveSession)
            if(!d())
                e.a().c();
    }

    public boolean d()
    {
        return c.size() > 0;
    }

    // The instance is only created when SafeDK reports the SDK as enabled.
    static
    {
        Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/appnexus/b/a;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.iab.omid.library")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.iab.omid.library", "Lcom/iab/omid/library/appnexus/b/a;-><clinit>()V");
            safedk_a_clinit_071f006083a4839bf72c662f636a78bd();
            startTimeStats.stopMeasure("Lcom/iab/omid/library/appnexus/b/a;-><clinit>()V");
        }
    }

    static void safedk_a_clinit_071f006083a4839bf72c662f636a78bd()
    {
        a = new a_2();
    }
}
