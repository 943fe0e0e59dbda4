/* Stand-in for MoatFactory (Moat analytics as the ad SDK bundles it, which no registry serves): it makes a tracker for an ad web view once analytics has started. */
package com.ixdenor.analytics.mobile.ogury;

import android.webkit.WebView;

public class MoatFactory {
    public static MoatFactory create() {
        return new MoatFactory();
    }

    public WebAdTracker createWebAdTracker(WebView webView) {
        if (!MoatAnalytics.getInstance().isStarted()) {
            throw new IllegalStateException("MoatAnalytics is not started");
        }
        return new WebAdTracker(webView);
    }
}
