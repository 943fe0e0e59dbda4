/* Stand-in for Moat's WebAdTracker (Moat analytics as the ad SDK bundles it, which no registry serves): whether its web view's ad is being tracked. */
package com.ixdenor.analytics.mobile.ogury;

import android.webkit.WebView;

public class WebAdTracker {
    public final WebView webView;
    public boolean tracking;

    public WebAdTracker(WebView webView) {
        this.webView = webView;
    }

    public void startTracking() {
        tracking = true;
    }

    public void stopTracking() {
        tracking = false;
    }
}
