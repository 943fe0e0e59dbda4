/*
 * Stand-in for the SDK's ad web view (the Presage/Ogury ad SDK, which no registry serves): it tells its client adapter when a
 * page has loaded, failed to load, or the web view's renderer is gone.
 */
package io.presage.mraid.webview;

import android.content.Context;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MraidWebView extends WebView {
    private MraidClientAdapter clientAdapter;

    public MraidWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (clientAdapter != null) {
                    clientAdapter.onPageLoaded(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (clientAdapter != null && request.isForMainFrame()) {
                    clientAdapter.onLoadError();
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                if (clientAdapter != null) {
                    clientAdapter.onWebViewUnavailable();
                }
                return true;
            }
        });
    }

    public void setClientAdapter(MraidClientAdapter clientAdapter) {
        this.clientAdapter = clientAdapter;
    }
}
