/*
 * Robolectric tests of two OMID library copies. They drive session and state objects by their
 * short method names and check the results, through the AdSessionStatePublisher fields or through
 * the JavaScript last evaluated in each session's WebView, after volume changes, a screen-off
 * broadcast and session removal.
 */
package com.iab.omid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OmidStateTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @Test
    public void anActiveSessionHearsTheVolumeAndScreenStateUntilTheLastOneEnds() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // Music volume 5 sets up the fraction checked below.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        com.iab.omid.library.appnexus.publisher.AdSessionStatePublisher publisher =
                new com.iab.omid.library.appnexus.publisher.AdSessionStatePublisher(new WebView(app));
        com.iab.omid.library.appnexus.adsession.a_2 session = new com.iab.omid.library.appnexus.adsession.a_2(publisher);
        com.iab.omid.library.appnexus.b.a_2 sessions = com.iab.omid.library.appnexus.b.a_2.a();
        com.iab.omid.library.appnexus.b.b_2.a().a(app);
        com.iab.omid.library.appnexus.b.e.a().a(app);

        sessions.a(session);
        sessions.b(session);
        // The publisher holds the volume as a fraction: 5 divided by the music stream's maximum,
        // within 0.001.
        assertEquals(5f / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), publisher.volume, 0.001f);
        assertTrue(com.iab.omid.library.appnexus.b.b_2.a().d);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Robolectric queues the broadcast on the main looper, so the looper has to idle before
        // the receiver runs and screenOn changes.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(publisher.screenOn);

        sessions.c(session);
        assertFalse(sessions.d());
        // After the session is passed to c, d() is false and the field c is null.
        assertNull(com.iab.omid.library.appnexus.b.b_2.a().c);
    }

    @Test
    public void goingToTheBackgroundIsToldToEachSessionsPage() {
        WebView webView = new WebView(app);
        // The session goes straight into the static list, so the monitor finds it when a() runs.
        com.iab.omid.library.adcolony.b.a_2.a.b.add(new com.iab.omid.library.adcolony.adsession.a_2(
                new com.iab.omid.library.adcolony.publisher.AdSessionStatePublisher(webView)));
        com.iab.omid.library.adcolony.b.b_2 monitor = com.iab.omid.library.adcolony.b.b_2.a;
        monitor.a(app);
        monitor.f = com.iab.omid.library.adcolony.b.e.a();
        // With f set, a() leaves "foregrounded" in the page's last evaluated script.
        monitor.a();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("foregrounded"));

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        // The screen-off broadcast, once the looper idles, leaves "backgrounded" in that page's
        // script, and b() then returns false.
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("backgrounded"));
        assertFalse(monitor.b());
    }
}
