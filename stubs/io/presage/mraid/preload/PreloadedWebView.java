/* Stand-in for a preloaded ad page (the Presage/Ogury ad SDK, which no registry serves): its owner, its web view and its ad. */
package io.presage.mraid.preload;

import io.presage.common.network.models.AdData;
import io.presage.mraid.webview.MraidWebView;

import java.lang.ref.WeakReference;

public class PreloadedWebView {
    public final WeakReference<PreloadOwner> owner;
    public final MraidWebView webView;
    public final AdData adData;

    public PreloadedWebView(WeakReference<PreloadOwner> owner, MraidWebView webView, AdData adData) {
        this.owner = owner;
        this.webView = webView;
        this.adData = adData;
    }
}
