package pch.apps.pchsweeps.ui.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import pch.apps.pchsweeps.R
import timber.log.Timber

/**
 * The in-app web page of OpenUrlController (request code 805): it shows the "url" extra. A link
 * that leaves the web (a store listing) opens outside the app and closes the page with the
 * "storeRedirectCp" content path in its result, so MainActivity runs that path; closing the page
 * returns the action's "id".
 */
class SimpleWebViewActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_simple_web_view)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (URLUtil.isNetworkUrl(url) && !url.contains("play.google.com/store")) return false
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Timber.e("No activity opens %s", url)
                }
                finishWith(this@SimpleWebViewActivity.intent.getStringExtra(STORE_REDIRECT_CP))
                return true
            }
        }
        webView.loadUrl(intent.getStringExtra(URL) ?: "")
    }

    override fun onBackPressed() {
        val webView = findViewById<WebView>(R.id.webView)
        if (webView.canGoBack()) webView.goBack() else finishWith(null)
    }

    private fun finishWith(storeRedirectCp: String?) {
        setResult(Activity.RESULT_OK, Intent().putExtra(ID, intent.getStringExtra(ID)).putExtra(STORE_REDIRECT_CP, storeRedirectCp))
        finish()
    }

    companion object {
        const val URL = "url"
        const val ID = "id"
        const val STORE_REDIRECT_CP = "storeRedirectCp"
    }
}
