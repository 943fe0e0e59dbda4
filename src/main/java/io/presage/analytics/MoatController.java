/*
 * Wraps Moat ad-viewability calls in SafeDK instrumentation. Each static wrapper logs the call,
 * returns early when DexBridge reports the analytics SDK disabled (with null, or nothing for void
 * calls), and otherwise times the real Moat call with StartTimeStats. The instance methods chain
 * these wrappers: start2 gets the MoatAnalytics singleton and starts it with the Application, and
 * createTracker builds a factory and then a WebAdTracker for a WebView, which it keeps in tracker.
 * startTracking2 and stopTracking2 act only on that stored tracker, so they do nothing until
 * createTracker has produced a non-null one.
 */
package io.presage.analytics;

import android.app.Application;
import android.webkit.WebView;

import com.ixdenor.analytics.mobile.ogury.MoatAnalytics;
import com.ixdenor.analytics.mobile.ogury.MoatFactory;
import com.ixdenor.analytics.mobile.ogury.WebAdTracker;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class MoatController {
    /**
     * Null until createTracker runs, and stays null if the SDK was disabled at that moment; both
     * tracking methods check it before use.
     */
    public WebAdTracker tracker;

    /**
     * If the SDK is disabled, getMoatAnalyticsInstance returns null, but startMoatAnalytics
     * repeats the same enabled check and returns before touching that null.
     */
    public static void start2(Application application) {
        MoatAnalytics moatAnalyticsInstance = getMoatAnalyticsInstance();
        startMoatAnalytics(moatAnalyticsInstance, application);
    }

    public final void stopTracking2() {
        WebAdTracker webAdTracker = this.tracker;
        if (webAdTracker != null) {
            stopMoatTracking(webAdTracker);
        }
    }

    /**
     * Overwrites tracker, and a tracker created earlier is not stopped here; a null factory from a
     * disabled SDK is passed on, and the tracker wrapper returns null under the same check before
     * it would dereference it.
     */
    public final void createTracker(WebView webView) {
        MoatFactory moatFactory = createMoatFactory();
        this.tracker = createMoatWebAdTracker(moatFactory, webView);
    }

    public final void startTracking2() {
        WebAdTracker webAdTracker = this.tracker;
        if (webAdTracker != null) {
            startMoatTracking(webAdTracker);
        }
    }

    // The wrappers below only reach Moat while SafeDK reports the SDK as enabled
    public static MoatAnalytics getMoatAnalyticsInstance() {
        // The log line is written before the enabled check, so the call is logged even when the
        // SDK is disabled and the method returns null.
        Logger.d("MoatAnalytics|SafeDK: Call> Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;->getInstance()Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;");
        if (!DexBridge.isSDKEnabled("com.ixdenor.analytics")) {
            return null;
        }
        // startMeasure gets the SDK package plus the call signature and stopMeasure the same
        // signature alone, so the measured span covers only the Moat call between them.
        StartTimeStats timeStats = StartTimeStats.getInstance();
        timeStats.startMeasure("com.ixdenor.analytics",
                "Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;->getInstance()Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;");
        MoatAnalytics moatAnalytics = MoatAnalytics.getInstance();
        timeStats.stopMeasure("Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;->getInstance()Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;");
        return moatAnalytics;
    }

    public static void startMoatAnalytics(MoatAnalytics moatAnalytics, Application application) {
        Logger.d("MoatAnalytics|SafeDK: Call> Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;->start(Landroid/app/Application;)V");
        if (!DexBridge.isSDKEnabled("com.ixdenor.analytics")) {
            return;
        }
        StartTimeStats timeStats = StartTimeStats.getInstance();
        timeStats.startMeasure("com.ixdenor.analytics",
                "Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;->start(Landroid/app/Application;)V");
        // moatAnalytics is non-null here as long as it came from getMoatAnalyticsInstance while
        // the SDK was enabled.
        moatAnalytics.start(application);
        timeStats.stopMeasure("Lcom/ixdenor/analytics/mobile/ogury/MoatAnalytics;->start(Landroid/app/Application;)V");
    }

    public static WebAdTracker createMoatWebAdTracker(MoatFactory moatFactory, WebView webView) {
        Logger.d("MoatAnalytics|SafeDK: Call> Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;->createWebAdTracker(Landroid/webkit/WebView;)Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;");
        if (!DexBridge.isSDKEnabled("com.ixdenor.analytics")) {
            return null;
        }
        StartTimeStats timeStats = StartTimeStats.getInstance();
        timeStats.startMeasure("com.ixdenor.analytics",
                "Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;->createWebAdTracker(Landroid/webkit/WebView;)Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;");
        // The result is returned unchanged, and createTracker stores it in the tracker field.
        WebAdTracker webAdTracker = moatFactory.createWebAdTracker(webView);
        timeStats.stopMeasure("Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;->createWebAdTracker(Landroid/webkit/WebView;)Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;");
        return webAdTracker;
    }

    public static MoatFactory createMoatFactory() {
        Logger.d("MoatAnalytics|SafeDK: Call> Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;->create()Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;");
        if (!DexBridge.isSDKEnabled("com.ixdenor.analytics")) {
            return null;
        }
        StartTimeStats timeStats = StartTimeStats.getInstance();
        timeStats.startMeasure("com.ixdenor.analytics",
                "Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;->create()Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;");
        MoatFactory moatFactory = MoatFactory.create();
        timeStats.stopMeasure("Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;->create()Lcom/ixdenor/analytics/mobile/ogury/MoatFactory;");
        return moatFactory;
    }

    public static void startMoatTracking(WebAdTracker webAdTracker) {
        Logger.d("MoatAnalytics|SafeDK: Call> Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;->startTracking()V");
        if (!DexBridge.isSDKEnabled("com.ixdenor.analytics")) {
            return;
        }
        StartTimeStats timeStats = StartTimeStats.getInstance();
        timeStats.startMeasure("com.ixdenor.analytics", "Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;->startTracking()V");
        // Reached only with a non-null tracker, because startTracking2 filters out null before
        // calling this wrapper.
        webAdTracker.startTracking();
        timeStats.stopMeasure("Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;->startTracking()V");
    }

    public static void stopMoatTracking(WebAdTracker webAdTracker) {
        Logger.d("MoatAnalytics|SafeDK: Call> Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;->stopTracking()V");
        if (!DexBridge.isSDKEnabled("com.ixdenor.analytics")) {
            return;
        }
        StartTimeStats timeStats = StartTimeStats.getInstance();
        timeStats.startMeasure("com.ixdenor.analytics", "Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;->stopTracking()V");
        // As with starting, stopTracking2 passes only a non-null tracker here.
        webAdTracker.stopTracking();
        timeStats.stopMeasure("Lcom/ixdenor/analytics/mobile/ogury/WebAdTracker;->stopTracking()V");
    }
}
