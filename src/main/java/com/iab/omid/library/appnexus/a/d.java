/*
 * Reports the music-stream volume, as computed by the injected calculator from the current and
 * maximum levels, to a listener whenever it changes. Call a() to take and report a first reading
 * and start observing system settings, and b() to stop; e holds the last reported value.
 */
package com.iab.omid.library.appnexus.a;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public final class d extends ContentObserver {
    public final AudioManager b;
    public final a_2 c;
    public final c_2 d;
    public float e;
    public final Context a;

    public void a()
    {
        e = c();
        d.a(e);
        a.getContentResolver().registerContentObserver(android.provider.Settings.System.CONTENT_URI, true, this);
    }

    public void onChange(boolean volumeChanged)
    {
        super.onChange(volumeChanged);
        float newVolume = c();
        // Changes to unrelated system settings also trigger onChange, so a value is reported only
        // when it differs from the stored one.
        boolean flag = newVolume != e;
        if(flag)
        {
            e = newVolume;
            d.a(e);
        }
    }

    public d(Handler handler, Context context1, a_2 calculator, c_2 listener)
    {
        super(handler);
        a = context1;
        b = (AudioManager)a.getSystemService("audio");
        c = calculator;
        d = listener;
    }

    public void b()
    {
        a.getContentResolver().unregisterContentObserver(this);
    }

    public final float c()
    {
        int currentVolume = b.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = b.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return c.a(currentVolume, maxVolume);
    }
}
