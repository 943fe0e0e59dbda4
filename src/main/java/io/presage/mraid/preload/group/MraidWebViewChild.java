/*
 * Loads one MRAID ad into a WebView as a member of a preload group and reports the outcome through
 * the group's LoadCallback. The constructor attaches a client adapter whose events drive the
 * child. On page load it marks itself loaded, sends a loaded tracking event, registers the WebView
 * in PreloadRegistry and calls onChildLoaded. An unavailable WebView is destroyed and reported as
 * onChildError, and a load error is reported as onChildFailed. Events that arrive before load
 * stores the callback reach no callback, and release drops the callback, detaches the adapter and
 * destroys the WebView.
 */
package io.presage.mraid.preload.group;

import android.webkit.WebView;

import java.lang.ref.WeakReference;

public final class MraidWebViewChild implements LoadingChild {
    public LoadCallback callback;
    /**
     * Set by the page-loaded event; the group reads it through isLoaded when its timeout fires.
     */
    public boolean loaded;
    public final io.presage.mraid.webview.MraidWebView webView;
    public final io.presage.common.network.models.AdData adData;
    public final io.presage.mraid.preload.PreloadRegistry registry;
    public final io.presage.mraid.preload.PreloadOwner owner;

    // Accessors used by the client adapter
    public static final io.presage.mraid.webview.MraidWebView webViewOf(MraidWebViewChild child) {
        return child.webView;
    }

    public static final io.presage.common.network.models.AdData adDataOf(MraidWebViewChild child) {
        return child.adData;
    }

    public static final void failWebView(MraidWebViewChild child) {
        child.handleWebViewFailure();
    }

    public static final void markLoaded(MraidWebViewChild child) {
        child.loaded = true;
    }

    public static final void completeLoad(MraidWebViewChild child) {
        child.notifyLoaded();
    }

    public static final void failLoad(MraidWebViewChild child) {
        child.handleLoadFailure();
    }

    public MraidWebViewChild(io.presage.mraid.webview.MraidWebView mraidWebView, io.presage.common.network.models.AdData adData, io.presage.mraid.preload.PreloadRegistry preloadRegistry, io.presage.mraid.preload.PreloadOwner preloadOwner) {
        this.webView = mraidWebView;
        this.adData = adData;
        this.registry = preloadRegistry;
        this.owner = preloadOwner;
        // The adapter is attached at construction, before load, so it already exists when
        // MraidAdLoader starts the page.
        attachClientAdapter();
    }

    @Override
    public final void load(LoadCallback loadCallback) {
        this.callback = loadCallback;
        io.presage.mraid.webview.MraidAdLoader.load(this.webView, this.adData);
    }

    @Override
    public final boolean isLoaded() {
        return this.loaded;
    }

    @Override
    public final void release() {
        // Clearing the callback first keeps any late WebView event from reaching the group after
        // release.
        this.callback = null;
        detachClientAdapter();
        io.presage.common.util.WebViewHelper.destroyWebView(this.webView);
    }

    private final void detachClientAdapter() {
        this.webView.setClientAdapter(null);
    }

    private final void handleWebViewFailure() {
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onChildError();
        }
        // Detaching after reporting stops further adapter events for this WebView; the success
        // path in notifyLoaded keeps the adapter attached.
        detachClientAdapter();
    }

    private final void handleLoadFailure() {
        // Unlike the unavailable path, this path reports and tracks the error without destroying
        // the WebView.
        io.presage.common.tracking.TrackingSender.send(new io.presage.common.tracking.TrackingEvent("loaded_error", this.adData));
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onChildFailed();
        }
        detachClientAdapter();
    }

    private final void notifyLoaded() {
        io.presage.common.tracking.TrackingSender.send(new io.presage.common.tracking.TrackingEvent("loaded", this.adData));
        // The owner is held through a WeakReference, so the registry entry does not keep it from
        // being garbage-collected.
        io.presage.mraid.preload.PreloadRegistry.add(new io.presage.mraid.preload.PreloadedWebView(new WeakReference(this.owner),
                this.webView, this.adData));
        LoadCallback loadCallback = this.callback;
        if (loadCallback != null) {
            loadCallback.onChildLoaded();
        }
    }

    private final void attachClientAdapter() {
        this.webView.setClientAdapter(new io.presage.mraid.webview.MraidClientAdapter() {
            @Override
            public final void onPageLoaded(WebView view, String url) {
                MraidWebViewChild child = MraidWebViewChild.this;
                // loaded is set before completeLoad, so isLoaded already reports true when the
                // group callback runs.
                child.loaded = true;
                MraidWebViewChild.completeLoad(child);
            }

            @Override
            public final void onWebViewUnavailable() {
                MraidWebViewChild child = MraidWebViewChild.this;
                // The WebView is destroyed and the error tracked before the group is told, so by
                // the time onChildError runs this child's WebView is already gone.
                MraidWebViewChild.destroyAndReportError(child.webView, child.adData);
                MraidWebViewChild.failWebView(MraidWebViewChild.this);
            }

            @Override
            public final void onLoadError() {
                MraidWebViewChild.failLoad(MraidWebViewChild.this);
            }
        });
    }

    public static final void handleWebViewError(WebView webView, io.presage.common.network.models.AdData adData) {
        destroyAndReportError(webView, adData);
    }

    public static void destroyAndReportError(WebView webView, io.presage.common.network.models.AdData adData) {
        io.presage.common.util.WebViewHelper.destroyWebView(webView);
        io.presage.common.tracking.TrackingSender.send(new io.presage.common.tracking.TrackingEvent("loaded_error", adData));
    }
}
