/*
 * Robolectric tests of JavaScriptBridge, driven through its receivers and its script-answer
 * callback. The tests check when the bridge counts an attempt, when it is established and finds
 * the ad, and when its polling of the WebView starts again or stops.
 */
package com.ixdenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.test.core.app.ApplicationProvider;

import com.ixdenor.analytics.mobile.aol.JavaScriptBridge;
import com.ixdenor.analytics.mobile.aol.JavaScriptBridge$1;
import com.ixdenor.analytics.mobile.aol.JavaScriptBridge$4;
import com.ixdenor.analytics.mobile.aol.JavaScriptBridge$5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MoatBridgeTest {
    private final Application app = ApplicationProvider.getApplicationContext();
    private final WebView webView = new WebView(app);
    private final JavaScriptBridge bridge = new JavaScriptBridge(webView);

    @Test
    public void thePageIsPolledUntilItsScriptFindsTheAd() {
        new JavaScriptBridge$4(bridge).onReceive(app, new Intent());
        // The receiver makes the page evaluate a script containing "MoatMAK".
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("MoatMAK"));

        JavaScriptBridge$1 answer = new JavaScriptBridge$1(bridge);
        answer.onReceiveValue("false");
        assertTrue(JavaScriptBridge.isBridgeEstablished(bridge));
        // The answer "false" establishes the bridge and counts one attempt.
        assertEquals(1, JavaScriptBridge.getAttempts(bridge));
        answer.onReceiveValue("true");
        assertTrue(JavaScriptBridge.isAdFound(bridge));
        // The bridge checks the page again a second later
        webView.evaluateJavascript("found", null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("MoatMAK"));

        new JavaScriptBridge$5(bridge).onReceive(app, new Intent());
        assertFalse(bridge.isPolling());
        // After JavaScriptBridge$5, "stopped" must still be last two seconds later, showing no
        // further poll ran.
        webView.evaluateJavascript("stopped", null);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("stopped", shadowOf(webView).getLastEvaluatedJavascript());
    }

    @Test
    public void unusualOrEmptyAnswersCountUntilTheBridgeGivesUp() {
        JavaScriptBridge$1 answer = new JavaScriptBridge$1(bridge);
        answer.onReceiveValue("maybe");
        // An answer other than "true" or "false", like "maybe", leaves the attempt count at 0.
        assertEquals(0, JavaScriptBridge.getAttempts(bridge));
        for (int i = 0; i < 150; i++) {
            answer.onReceiveValue(null);
        }
        // 150 null answers still leave the bridge polling, while the string "null" right after
        // stops it without the bridge ever being established.
        assertTrue(bridge.isPolling());
        answer.onReceiveValue("null");
        assertFalse(bridge.isPolling());
        assertFalse(JavaScriptBridge.isBridgeEstablished(bridge));
    }
}
