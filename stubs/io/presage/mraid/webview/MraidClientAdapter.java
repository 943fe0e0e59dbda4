/* Stand-in for the SDK's page callbacks of an ad web view (the Presage/Ogury ad SDK, which no registry serves). */
package io.presage.mraid.webview;

import android.webkit.WebView;

public interface MraidClientAdapter {
    void onPageLoaded(WebView view, String url);

    void onWebViewUnavailable();

    void onLoadError();
}
