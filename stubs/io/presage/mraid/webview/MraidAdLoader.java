/* Stand-in for the SDK's ad page loader (the Presage/Ogury ad SDK, which no registry serves): it loads the ad's page into the web view. */
package io.presage.mraid.webview;

import io.presage.common.network.models.AdData;

public final class MraidAdLoader {
    public static void load(MraidWebView webView, AdData adData) {
        webView.loadDataWithBaseURL(adData.baseUrl, adData.html, "text/html", "UTF-8", null);
    }
}
