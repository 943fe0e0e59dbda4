/* Stand-in for the SDK's web view helper (the Presage/Ogury ad SDK, which no registry serves): destroyWebView detaches and destroys a web view. */
package io.presage.common.util;

import android.view.ViewGroup;
import android.webkit.WebView;

public final class WebViewHelper {
    public static void destroyWebView(WebView webView) {
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
