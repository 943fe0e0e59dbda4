/* Stand-in for OMID's bridge to the ad page (b.d) (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves): d(webView, state) tells the page the app's state. */
package com.iab.omid.library.adcolony.b;

import android.webkit.WebView;

public class d {
    public static final d a = new d();

    public void d(WebView webView, String state) {
        webView.evaluateJavascript("omidBridge.setState('" + state + "')", null);
    }
}
