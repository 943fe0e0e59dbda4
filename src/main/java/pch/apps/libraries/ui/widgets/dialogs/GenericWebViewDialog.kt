/*
 * A GenericDialog that loads a URL in a JavaScript-enabled EditableWebView, by default at 95% of
 * the screen's width and height. Back presses step through the page history before closing the
 * dialog, a uniwebview close link dismisses it, and each dismissal clears all cookies.
 * destroyWebView tears the view down for good.
 */
package pch.apps.libraries.ui.widgets.dialogs

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import pch.apps.libraries.ui.R

@SuppressLint("SetJavaScriptEnabled")
class GenericWebViewDialog(
    context: Context,
    private var url: String?,
    listener: GenericDialogListener?
): GenericDialog(context, listener) {

    private val webViewLayoutResId = R.layout.modal_web_view
    private var webView: WebView? = null

    private var widthRatio = 0.95f
    private var heightRatio = 0.95f

    /**
     * The ratios are assigned after the primary constructor has run, which is still in time
     * because GenericDialog reads them only in the posted inflation and in show().
     */
    constructor(
        context: Context,
        url: String,
        listener: GenericDialogListener?,
        widthRatio: Float,
        heightRatio: Float
    ): this(context, url, listener) {
        this.widthRatio = widthRatio
        this.heightRatio = heightRatio
    }

    override fun getLayoutResId(): Int {
        return webViewLayoutResId
    }

    override fun getWidthRatio(): Float {
        return widthRatio
    }

    override fun getHeightRatio(): Float {
        return heightRatio
    }

    override fun onViewCreated(view: View) {
        view.findViewById<EditableWebView>(R.id.webView).let { wv ->

            val webSettings = wv.settings
            webSettings.javaScriptEnabled = true
            wv.webViewClient = object: WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, nextUrl: String): Boolean {
                    val uri = Uri.parse(nextUrl);

                    if (uri.scheme == "uniwebview" && nextUrl.contains("uniwebview://close")) {
                        dismiss()
                        return true;
                    }
                    view.loadUrl(nextUrl)
                    return false
                }
            }
            // url is read only here, so setUrl has an effect only if it is called before the
            // content view is created.
            wv.loadUrl(url.orEmpty())
            webView = wv

            // Returning false keeps the dialog open after stepping back one page; returning true
            // lets GenericDialog close it.
            backPressHandler = {
                if (webView?.canGoBack() == true) {
                    webView?.goBack()
                    false
                } else {
                    true
                }
            }
        }
    }

    override fun dismiss() {
        // Removes every cookie from the app-wide CookieManager, not just the ones set by this
        // page.
        CookieManager.getInstance().removeAllCookies(null)
        showing = false
        dialog.dismiss()
    }

    fun destroyWebView(): Unit {
        dialog.window?.let { window ->
            (window.decorView as ViewGroup).removeAllViews()
        }

        dismiss()

        // The WebView is detached from its parent before destroy() is called.
        webView?.let { wb ->
            (wb.parent as ViewGroup).removeView(wb)
            wb.removeAllViews()
            wb.destroy()
        }
    }

    fun setUrl(url: String) {
        this.url = url
    }
}
