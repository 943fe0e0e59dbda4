/*
 * Stand-in for Moat's JavaScript bridge (Moat analytics as the ad SDK bundles it, which no registry serves): it polls the ad web view's page
 * for Moat's script (the JavaScriptBridge$1 callback reads each answer), keeps the poll count and
 * time, and stops polling when the ad is found, given up on, timed out or shut down.
 */
package com.ixdenor.analytics.mobile.aol;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

public class JavaScriptBridge {
    private final WebView webView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean adFound;
    private boolean bridgeEstablished;
    private boolean polling = true;
    private int attempts;
    private long lastPollTime = System.currentTimeMillis();

    public JavaScriptBridge(WebView webView) {
        this.webView = webView;
    }

    public static boolean isAdFound(JavaScriptBridge bridge) {
        return bridge.adFound;
    }

    public static void markAdFound(JavaScriptBridge bridge) {
        bridge.adFound = true;
    }

    public static boolean isBridgeEstablished(JavaScriptBridge bridge) {
        return bridge.bridgeEstablished;
    }

    public static void markBridgeEstablished(JavaScriptBridge bridge) {
        bridge.bridgeEstablished = true;
    }

    public static int getAttempts(JavaScriptBridge bridge) {
        return bridge.attempts;
    }

    public static void incrementAttempts(JavaScriptBridge bridge) {
        bridge.attempts++;
    }

    public static long getLastPollTime(JavaScriptBridge bridge) {
        return bridge.lastPollTime;
    }

    /** Asks the page whether Moat's script found the ad; JavaScriptBridge$1 reads the answer. */
    public static void poll(JavaScriptBridge bridge) {
        if (!bridge.polling) {
            return;
        }
        bridge.lastPollTime = System.currentTimeMillis();
        bridge.webView.evaluateJavascript("typeof MoatMAK !== 'undefined' && MoatMAK.adFound()",
                new JavaScriptBridge$1(bridge));
    }

    /** The ad was found: polls again in a second to keep the bridge alive. */
    public static void scheduleCheck(final JavaScriptBridge bridge) {
        bridge.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                poll(bridge);
            }
        }, 1000);
    }

    public static void handleTimeout(JavaScriptBridge bridge) {
        bridge.stop();
    }

    public static void handleShutdown(JavaScriptBridge bridge) {
        bridge.stop();
    }

    public void onAdFound() {
        DebugLog.log(3, "JavaScriptBridge", this, "tracking started");
    }

    public void onGiveUp() {
        stop();
    }

    public boolean isPolling() {
        return polling;
    }

    private void stop() {
        polling = false;
        handler.removeCallbacksAndMessages(null);
    }
}
