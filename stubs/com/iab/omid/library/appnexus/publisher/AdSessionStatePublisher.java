/*
 * Stand-in for OMID's AdSessionStatePublisher (the IAB Open Measurement SDK as the ad SDK bundles it, which no registry serves): it keeps the ad web view
 * (weakly) and the last device volume and screen state it was told of.
 */
package com.iab.omid.library.appnexus.publisher;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public class AdSessionStatePublisher {
    public final WeakReference<WebView> a;
    public float volume;
    public boolean screenOn = true;

    public AdSessionStatePublisher(WebView webView) {
        a = new WeakReference<>(webView);
    }

    public WebView e() {
        return a.get();
    }

    public void a(float volume) {
        this.volume = volume;
    }

    public void a(boolean screenOn) {
        this.screenOn = screenOn;
    }
}
