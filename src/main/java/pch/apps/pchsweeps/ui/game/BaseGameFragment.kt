/*
 * Hosts a web-based game in a WebView and reports a result code back to the hosting activity.
 * onActivityCreated configures the WebView and attaches STWebClient, which shows the progress
 * dialog while a page loads, and STWebChromeClient, which sends pop-up windows to an external
 * viewer. Every outcome goes through postResult: it calls MainActivityI.onTokenAwardedResult while
 * the fragment is resumed, and otherwise stores the result in pendingResult for onResume to
 * deliver. onTokensAwarded sets animating before asking the activity for the token animation, so
 * onDestroy leaves the black mass to that animation.
 */
package pch.apps.pchsweeps.ui.game

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.util.Pair

import app.sdk.bridge.AppCallBridge

import icepick.Icepick

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.view.BaseGameView
import pch.apps.pchsweeps.ui.MainActivity
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseFragment
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

import timber.log.Timber

/**
 * Subclasses supply view lookup, the page-loaded hook, the resource handler for error popups and
 * the animation type for token awards.
 */
abstract class BaseGameFragment<V : BaseGameView> : BaseFragment(), BaseGameView,
        MainActivityI.MainActivityEventListener {
    /**
     * Read only by showPermission; while it is null the permission is not applied, but the result
     * is still posted.
     */
    var mainActivity: MainActivityI? = null
    /**
     * Registered through addBeforeBackPressListener and cleared in onPause.
     */
    var backPressListener: MainActivityI.MainActivityBeforeBackPressListener? = null
    /**
     * Cast to PCHAppProgressDialogImpl at every use; shown on creation and on each page start,
     * dismissed on page finish, on error dialogs and in onDestroy.
     */
    var progressDialog: PCHAppProgressDialog? = null
    /**
     * first tells whether delivery is still owed, second holds the result code;
     * postResult(RESULT_OK) while paused stores (true, -1), and onResume then delivers it.
     */
    var pendingResult: Pair<Boolean, Int>? = null
    /**
     * Set by onTokensAwarded and reset only in onViewCreated, so a second award during an
     * animation is ignored.
     */
    var animating = false

    // layout resource of the game screen
    override val layoutId: Int = R.layout.base_game_fragment_001f

    /**
     * Called again on every use; R.id.webViewGame must resolve to a WebView, or the casts below
     * throw.
     */
    abstract fun findChildView(id: Int): View?

    abstract fun onPageLoaded(webView: WebView)

    abstract val resourceHandler: ResourceHandler

    abstract val animationType: Int

    /**
     * The dialog is shown before any page starts, so it covers the first load even before
     * onPageStarted fires.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("GAME fragment onActivityCreated!")
        (progressDialog as PCHAppProgressDialogImpl?)?.show()
        val webSettings = (findChildView(R.id.webViewGame) as WebView).settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        // Needed for the WebView to call STWebChromeClient.onCreateWindow on target=_blank links
        // and window.open.
        webSettings.setSupportMultipleWindows(true)
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        // Replaces the whole user agent with this single word instead of appending to the default
        // one.
        webSettings.userAgentString = "Desktop"
        (findChildView(R.id.webViewGame) as WebView).isClickable = true
        (findChildView(R.id.webViewGame) as WebView).scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        (findChildView(R.id.webViewGame) as WebView).isVerticalScrollBarEnabled = true
        (findChildView(R.id.webViewGame) as WebView).isHorizontalScrollBarEnabled = false
        (findChildView(R.id.webViewGame) as WebView).setBackgroundColor(Color.TRANSPARENT)
        CookieManager.getInstance().setAcceptThirdPartyCookies(findChildView(R.id.webViewGame) as WebView, true)
        (findChildView(R.id.webViewGame) as WebView).webViewClient = STWebClient()

        (findChildView(R.id.webViewGame) as WebView).webChromeClient = STWebChromeClient()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.d("GAME fragment created!")
        //Override font-size as they are scaled to user's preferences
        val configuration = resources.configuration
        //if fontScale > 1.0, change it back to 1.0
        if (configuration.fontScale > 1.0) {
            configuration.fontScale = 1.0f
            val metrics = resources.displayMetrics
            val wm = activity?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(metrics)
            metrics.scaledDensity = configuration.fontScale * metrics.density
            if (activity != null && activity!!.baseContext != null) {
                val resources = activity!!.baseContext.resources
                if (resources != null) {
                    // TODO: change to new API
                    @Suppress("DEPRECATION")
                    resources.updateConfiguration(configuration, metrics)
                }
            }
        }
    }

    /**
     * The black mass is hidden only when no token animation is running; otherwise the animation
     * path owns it.
     */
    override fun onDestroy() {
        if (findChildView(R.id.webViewGame) != null)
            (findChildView(R.id.webViewGame) as WebView).destroy()
        if (progressDialog != null)
            (progressDialog as PCHAppProgressDialogImpl).dismiss()
        if (!animating) {
            if (activity != null && activity is MainActivityI) {
                (activity as MainActivityI).hideBlackMass()
            }
        }
        super.onDestroy()
    }

    /**
     * Dropping the listener stops back presses from reaching a paused game.
     */
    override fun onPause() {
        (findChildView(R.id.webViewGame) as WebView).onPause()
        backPressListener = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // A stored, undelivered result is delivered first, and the method returns without resuming
        // the WebView.
        if (pendingResult != null && pendingResult!!.first == true) {
            if (pendingResult?.second != null)
                postResult(pendingResult!!.second!!)
            return
        }
        (findChildView(R.id.webViewGame) as WebView).onResume()
    }

    /**
     * Writes the pending flag and code under "destroying_pending" and "destroying_pending_status"
     * next to Icepick's state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        Icepick.saveInstanceState(this, outState)
        if (pendingResult != null) {
            if (pendingResult?.first != null)
                outState.putBoolean("destroying_pending", pendingResult?.first!!)
            if (pendingResult?.second != null)
                outState.putInt("destroying_pending_status", pendingResult?.second!!)
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.d("GAME fragment started!")
        //MainActivity has window background, better to disable it for games to prevent flashing before animation starts
        if (view != null) {
            view?.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        animating = false
    }

    /**
     * Always true, so the activity routes every back press to onBackPressed.
     */
    override fun isBackPressHandled(): Boolean {
        return true
    }

    /**
     * Passes false to the registered listener.
     */
    override fun onBackPressed() {
        backPressListener!!.onBeforeBackPressed(false)
    }

    /**
     * Reports a pending back action for as long as the fragment is visible.
     */
    override fun hasPendingBackAction(): Boolean {
        return isVisible
    }

    override fun addBeforeBackPressListener(listener: MainActivityI.MainActivityBeforeBackPressListener) {
        backPressListener = listener
    }

    /**
     * Hands the result to the activity, or keeps it pending until the fragment is resumed
     */
    fun postResult(result: Int) {
        // Delivery needs an attached activity and the resumed state; otherwise the code waits with
        // first = true. After delivery first becomes false, so onResume will not repeat it.
        if (!(activity != null && this.isResumed)) {
            pendingResult = Pair(true, result)
        } else {
            (activity as MainActivityI).onTokenAwardedResult(this, TRANSACTION_FRAGMENT, result)
            pendingResult = Pair(false, result)
        }
    }

    /**
     * Requires the activity component to be the Dagger-generated implementation.
     */
    override fun createComponent(component: ActivityInjectorComponent): BaseComponent =
            (component as DaggerActivityInjectorComponent).newFragmentInjectorComponent()

    /**
     * Called when game asks for dismiss
     */
    override fun dismissGame() {
        // A game-requested dismiss counts as success.
        postResult(Activity.RESULT_OK)
    }

    override fun showPermission(permission: UserTypePermission) {
        // Uses an identity check: every permission except FULL_REG_GOLD is applied, and RESULT_OK
        // is posted in every case.
        if (permission !== UserTypePermission.FULL_REG_GOLD && mainActivity != null) {
            mainActivity!!.applyUserPermission(permission)
        }
        postResult(Activity.RESULT_OK)
    }

    /**
     * Only when hosted by a MainActivityI, an ACTION_ERROR event is dispatched, tagged with the
     * concrete class name.
     */
    override fun showLoading() {
        if (activity != null && activity is MainActivityI) {
            ActionHelperEventBus.getInstance().dispatchEvent(
                    ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR),
                    javaClass.name)
        }
    }

    /**
     * If the bridge returns no wrapper, nothing is shown and no result is posted; otherwise
     * closing the popup posts RESULT_CANCELED.
     */
    override fun showMessage(code: Int) {
        if (progressDialog != null)
            (progressDialog as PCHAppProgressDialogImpl).dismiss()
        val error = AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, code)
        if (null != error) {
            val dialog = error.popup
            dialog?.setListener {
                // The event is sent only for a MainActivity host, but the dismiss and the cancel
                // result happen for any host.
                if (this@BaseGameFragment.activity != null && this@BaseGameFragment.activity is MainActivity) {
                    ActionHelperEventBus.getInstance().dispatchEvent(
                            ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR),
                            this@BaseGameFragment.javaClass.name)
                }
                dialog.dismiss()
                onTokenAnimationEnd(Activity.RESULT_CANCELED)
            }
            dialog?.show()
        }
    }

    /**
     * The caller's listener goes to the bridge, and this method posts no result of its own.
     */
    override fun showDialog(code: Int, message: String, listener: () -> Unit) {
        if (progressDialog != null)
            (progressDialog as PCHAppProgressDialogImpl).dismiss()
        val error = AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, code, message, listener)
        if (null != error) {
            error.popup?.show()
        }
    }

    inner class STWebClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            Timber.d("URL = $url")
            // Returning true stops the WebView from loading URLs that contain "facebook.com"; all
            // other URLs load in place.
            return url.contains("facebook.com")
        }

        /**
         * The dialog is dismissed before the subclass hook runs, so onPageLoaded sees the finished
         * page without the overlay.
         */
        override fun onPageFinished(view: WebView, url: String) {
            Timber.d("Loaded: %s", url)
            super.onPageFinished(view, url)
            if (progressDialog != null) {
                (progressDialog as PCHAppProgressDialogImpl).dismiss()
            }
            onPageLoaded(view)
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            Timber.d("Loading: %s", url)
            super.onPageStarted(view, url, favicon)
            if (progressDialog != null) {
                (progressDialog as PCHAppProgressDialogImpl).show()
            }
        }
    }

    inner class STWebChromeClient : WebChromeClient() {

        /**
         * A throwaway WebView receives the new window through the transport message; as soon as
         * its first page starts, the URL is handed to openUrl and the view is stopped and
         * destroyed. Returning true confirms that a window was supplied.
         */
        override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
            // new windows are opened outside the app
            val secondaryWebView = WebView(activity)
            secondaryWebView.webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                    openUrl(url)
                    view.stopLoading()
                    view.destroy()
                }
            }
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = secondaryWebView
            resultMsg.sendToTarget()
            return true
        }
    }

    /**
     * Uses an implicit ACTION_VIEW intent and does nothing while the fragment is detached.
     */
    fun openUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        activity?.startActivity(intent)
    }

    /**
     * Intentionally empty for games.
     */
    override fun setBackPressEnabled(enable: Boolean) {}

    /**
     * allTimeTokens must be decimal digits, because toLong throws otherwise. A call made while an
     * animation is already running is ignored.
     */
    fun onTokensAwarded(allTimeTokens: String, extraTokens: Int, multiplier: Int) {
        if (!animating) {
            animating = true // keeps onDestroy from closing the black mass
            if (activity is MainActivityI) {
                val argBundle = Bundle()
                argBundle.putInt("ANIMATION_TYPE", animationType)
                argBundle.putInt("TOKENS", extraTokens)
                argBundle.putInt("MULTIPLIER", multiplier)
                (activity as MainActivityI).showTokenAwarded(allTimeTokens.toLong(), argBundle, object : TokenAwardedFragment.AnimationListener {
                    override fun onFinish() {
                        onTokenAnimationEnd(Activity.RESULT_OK)
                    }
                })
            }
        }
    }

    /**
     * Both the animation's end and a cancelled error popup go through here, so they share the
     * pending-result handling.
     */
    private fun onTokenAnimationEnd(result: Int) {
        postResult(result)
    }

    companion object {
        /**
         * Request code passed with every result to onTokenAwardedResult.
         */
        const val TRANSACTION_FRAGMENT = 808
    }

}
