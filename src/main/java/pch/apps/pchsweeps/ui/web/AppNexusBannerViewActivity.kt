/*
 * Shows one full-screen banner ad in an activity and reports how the ad ended through the activity
 * result. onCreate reads targeting values from the launching intent, sets up the BannerAdView with
 * keywords, starts the load and arms a timeout. afterAdLoaded or onAdRequestFailed then takes
 * over. When the ad loads, its WebView is tuned and a close button is overlaid. Every exit path
 * first sets the result through buildResultIntent and then calls finish, which tears down the
 * timeout, listener, button and banner. RESULT_OK marks a user close, back press or tap, and 811
 * marks a failure, a timeout or an error.
 */
package pch.apps.pchsweeps.ui.web

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.appnexus.opensdk.AdListener
import com.appnexus.opensdk.AdView
import com.appnexus.opensdk.BannerAdView
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.ResultCode
import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.controllers.AdServeController
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.presenter.AppNexusBannerViewPresenter
import pch.apps.pchsweeps.mvp.presenter.AppNexusBannerViewPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.AppNexusBannerView
import pch.apps.pchsweeps.ui.base.BaseActivity
import pch.apps.pchsweeps.utils.cons.Constants
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Acts as its own MVP view: the presenter comes from injectComponent, and the popup methods route
 * messages through AppCallBridge using the injected resourceHandler.
 */
open class AppNexusBannerViewActivity : BaseActivity<AppNexusBannerView>(), AppNexusBannerView {

    /**
     * Both lateinit fields are assigned only in injectComponent, so they must not be read before
     * injection runs.
     */
    lateinit var appNexusPresenter: AppNexusBannerViewPresenter
    lateinit var resourceHandler: ResourceHandler

    override fun getLayoutResId(): Int = R.layout.activity_app_nexus_banner_view

    private var actionName: String? = null
    private var age: Int = 0

    /**
     * Epoch milliseconds recorded when the ad loads; it stays 0 until then, so buildResultIntent
     * treats a value above 0 as "loaded".
     */
    private var displayStartTime: Double = 0.toDouble()
    /**
     * This field has two meanings: before a load it holds the request's start time in epoch
     * milliseconds, and after afterAdLoaded it holds the elapsed seconds.
     */
    private var responseTimeSec: Double = 0.toDouble()
    private var adType: AdServeController.AdType? = null
    /**
     * Starts true and becomes false 3 seconds after the ad first renders; the close button only
     * closes the activity once this is false.
     */
    private var buttonActive = true
    /**
     * Close button inflated in onCreate and laid over the ad's WebView once the ad renders; finish
     * detaches it and nulls it out.
     */
    private var button: Button? = null

    private var webView: WebView? = null
    private var allowIncentive: Boolean? = null
    private var gender: String? = null
    private var adId: String? = null
    private var placementId: String? = null
    private var gmt: String? = null
    private var sendUserData: Boolean = false
    /**
     * Number of seconds before timeoutRunnable fires; it stays 0 when the intent carries no
     * "timeOut" extra.
     */
    private var timeOutSec: Int = 0

    /**
     * Created on the activity's main thread, so the timeout runs there, and removeCallbacks must
     * use this same instance.
     */
    private val handler = Handler()
    /**
     * Single shared runnable instance, so removeCallbacks(timeoutRunnable) in finish, the failure
     * callback and afterAdLoaded cancels exactly the delay posted in onCreate.
     */
    private val timeoutRunnable = Runnable { this.onAdTimeout() }

    /**
     * Pulls the activity handler and presenter from the activity component, and the resource
     * handler from its base application component. Both casts assume the generated Dagger
     * implementations and throw ClassCastException otherwise.
     */
    override fun injectComponent(injectorComponent: ActivityInjectorComponent) {
        run {
            val component = injectorComponent as DaggerActivityInjectorComponent

            activityHandler = component.activityHandler.get()
            appNexusPresenter = component.appNexusBannerViewPresenter.get()

            val providedResourceHandler = (component.baseApplicationComponent as DaggerBaseApplicationComponent).resourceHandler()
            // fails fast when the component provides no handler
            TickerUtils.requireNonNullWithMessage(providedResourceHandler, "Cannot return null from a non-@Nullable component method")
            resourceHandler = providedResourceHandler
        }
    }

    // region Overrides
    override fun getView(): AppNexusBannerView {
        return this
    }

    override fun createFragment(tag: String, bundle: Bundle?): Fragment? {

        return null
    }

    /**
     * Can run more than once, since back presses and several callbacks all call it. The null
     * checks on webView and button keep the later calls from failing on the cleanup steps.
     */
    override fun finish() {

        Timber.d("AppNexus finish!")
        super.finish()
        // Cancels any pending timeout so it cannot set an 811 result after another path has
        // already chosen the result.
        handler.removeCallbacks(timeoutRunnable)
        if (webView != null) {
            webView!!.setPictureListener(null)
        }

        // The button is detached from whatever parent it was added to, then dropped so later
        // picture callbacks skip it.
        if (button != null && button!!.parent != null) {
            (button!!.parent as ViewGroup).removeView(button)
            button = null
        }


        Timber.d("Destroying BannerAdView")
        // Releases the SDK banner; the safe call covers a layout without the banner view.
        findViewById<BannerAdView>(R.id.banner)?.destroy()

    }

    override fun showMessage(messageId: Int) {

        // Builds a simple error popup for the message id and shows it right away.
        val wrapper = AppCallBridge.createActivityErrorWrapperSimple(this, resourceHandler, messageId)
        wrapper.popup.show()


    }

    override fun showDialog(messageId: Int, optionLabel: String, callback: () -> Unit) {

        // Same as showMessage, but the popup carries an extra option whose label and callback come
        // from the caller.
        val wrapper = AppCallBridge.createActivityErrorWrapper(this, resourceHandler, messageId, optionLabel, callback)
        wrapper.popup.show()

    }

    override fun getPresenter(): Presenter<AppNexusBannerView> = appNexusPresenter
    // endregion


    private fun buildResultIntent(): Intent {

        // Collects the placement id, action name, ad type and two timings so the caller can tell
        // which ad ran and for how long.
        val result = Intent()
        result.putExtra("pid", placementId)
        result.putExtra("actionName", actionName)
        result.putExtra("adType", adType)

        val loaded = displayStartTime > 0
        // Before a load, responseTimeSec still holds the start timestamp, so elapsed seconds are
        // computed here. For example, requested at 10000 ms and timed out at 15000 ms gives 5.0.
        // After a load it already holds seconds and passes through, and 0.0 (no request started)
        // passes through as 0.
        val responseSec = if (loaded || responseTimeSec == 0.0) responseTimeSec else (System.currentTimeMillis() - responseTimeSec) / 1000.0
        result.putExtra("responseTimeSec", responseSec.toFloat())
        // displayStartTime holds epoch millis from afterAdLoaded and is turned here into
        // elapsed seconds, e.g. loaded at 10000 ms and closed at 13500 ms gives 3.5.
        val runTimeSec = if (loaded) (System.currentTimeMillis() - displayStartTime) / 1000.0 else 0.0
        result.putExtra("runTimeSec", runTimeSec.toFloat())

        return result
    }

    /**
     * Runs when no load or failure callback arrived within timeOutSec, and closes with result 811.
     */
    private fun onAdTimeout() {
        Timber.d("Ad timed out")
        setResult(811, buildResultIntent())
        finish()
    }


    /**
     * A back press always counts as a normal close with RESULT_OK and the current timings.
     */
    override fun onBackPressed() {
        Timber.d("Back Pressed!")
        setResult(Activity.RESULT_OK, buildResultIntent())
        finish()
        // finish has already run, so super.onBackPressed finishes an activity that is already
        // finishing.
        super.onBackPressed()
    }


    override fun onCreate(savedInstanceState: Bundle?) {


        // On a re-created activity, finish is only requested here; the rest of onCreate still
        // runs, including the ad request.
        if (savedInstanceState != null) {
            finish()
        }

        super.onCreate(savedInstanceState)
        Timber.d("Requesting App Nexus Ad!")

        val inflater = LayoutInflater.from(this)
        // Inflated without a parent, so it gets no layout params until the picture listener adds
        // it to the WebView.
        button = inflater.inflate(R.layout.support_button_layout, null) as Button


        val i = intent
        if (i.hasExtra("pid")) {
            placementId = i.getStringExtra("pid")
        }
        if (i.hasExtra("allowedIncent")) {
            allowIncentive = i.getBooleanExtra("allowedIncent", false)
        }
        if (i.hasExtra("aid")) {
            adId = i.getStringExtra("aid")
        }
        if (i.hasExtra("age")) {
            // Without an "age" extra, age stays 0, and that 0 is what gets sent when sendUserData
            // is true.
            age = i.getIntExtra("age", age)
        }
        if (i.hasExtra("gender")) {
            gender = i.getStringExtra("gender")
        }
        if (i.hasExtra("actionName")) {
            actionName = i.getStringExtra("actionName")
        }
        if (i.hasExtra("gmt")) {
            gmt = i.getStringExtra("gmt")
        }

        if (i.hasExtra("adType")) {
            // The cast requires the extra to be an AdServeController.AdType; any other
            // serializable type throws here.
            adType = i.getSerializableExtra("adType") as AdServeController.AdType
        }
        if (i.hasExtra("sendUserData")) {
            // Defaults to false when the extra is absent, so age and gender are only sent when
            // explicitly requested.
            sendUserData = i.getBooleanExtra("sendUserData", true)
        }
        if (i.hasExtra("timeOut")) {
            // The default of 5 applies only when the key exists but does not hold an int; without
            // the key, timeOutSec stays 0.
            timeOutSec = i.getIntExtra("timeOut", 5)
        }
        try {
            val mRequest = findViewById<BannerAdView>(R.id.banner)
            // mRequest and layout below are the same banner view, looked up twice.
            mRequest.placementID = placementId
            val layout = findViewById<BannerAdView>(R.id.banner)
            layout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)

            if (adId != null) {
                // pt1 is only added when an ad id came in; pt3 is always added and pt8 only for a
                // non-empty gmt.
                mRequest.addCustomKeywords("pt1", adId!!)
            }
            mRequest.addCustomKeywords("pt3", Constants.ADS.adIdPrimary)
            if (gmt != null && !gmt!!.isEmpty()) {
                Timber.d("Plain GMT = $gmt")
                mRequest.addCustomKeywords("pt8", gmt!!)
            }
            // Incentive flag maps to sweeps "1" or "0"; a missing extra leaves the sweeps keyword
            // out entirely.
            if (allowIncentive != null) {
                if (allowIncentive!!) {
                    mRequest.addCustomKeywords("sweeps", "1")
                } else {
                    mRequest.addCustomKeywords("sweeps", "0")
                }
            }
            mRequest.addCustomKeywords("psa", "0")

            if (sendUserData) {
                mRequest.addCustomKeywords("age", age.toString())
                mRequest.age = age.toString()
                // Only the exact string "Male" maps to male; any other value, including null, is
                // sent as female.
                if (gender == "Male") {
                    mRequest.addCustomKeywords("gender", "m")
                    mRequest.gender = AdView.GENDER.MALE
                } else {
                    mRequest.addCustomKeywords("gender", "f")
                    mRequest.gender = AdView.GENDER.FEMALE
                }
            }
            // Sets a 10000 by 10000 maximum size and asks the SDK to serve no public service ads.
            mRequest.setMaxSize(10000, 10000)
            mRequest.setShouldServePSAs(false)
            // An interval of 0 turns off automatic refresh, so only the single loadAd below is
            // requested.
            mRequest.autoRefreshInterval = 0

            // verbose debugging
            Timber.d("Placement ID: " + mRequest.placementID)
            // Logs every key and value pair added above, in the order they were added.
            val customKeywords = mRequest.customKeywords
            for (index in customKeywords.indices) {
                Timber.d("Key: " + customKeywords[index].first)
                Timber.d("Value: " + customKeywords[index].second)
            }

            // register ad load/failure/click/expand/collapse with a listener
            mRequest.setAdListener(object : AdListener {
                override fun onAdClicked(adView: AdView, clickUrl: String) {
                    Timber.d("onAdClicked: $clickUrl")
                }

                override fun onAdClicked(adView: AdView) {
                    Timber.d("onAdClicked!")
                }

                override fun onAdCollapsed(adView: AdView) {
                    Timber.d("onAdCollapsed!")
                }

                override fun onAdExpanded(adView: AdView) {
                    Timber.d("onAdExpanded!")
                }

                // Both onAdLoaded overloads, native response or banner view, go through
                // afterAdLoaded.
                override fun onAdLoaded(nativeAdResponse: NativeAdResponse) {

                    afterAdLoaded()
                }
                override fun onAdLoaded(adView: AdView) {

                    afterAdLoaded()
                }

                override fun onAdRequestFailed(adView: AdView, resultCode: ResultCode) {

                    // On failure the timeout is cancelled and the activity closes with 811.
                    handler.removeCallbacks(timeoutRunnable)
                    Timber.d("AppNexus Ad Failed to Load!")
                    setResult(811, buildResultIntent())
                    finish()
                }
            })

            // Stored before loadAd so both afterAdLoaded and buildResultIntent can measure the
            // response time from this instant.
            responseTimeSec = System.currentTimeMillis().toDouble()
            mRequest.loadAd()
            // Timeout starts after loadAd is called. With timeOutSec 0, it is posted with no delay
            // and fires on the next looper pass unless a callback removes it first.
            handler.postDelayed(timeoutRunnable, timeOutSec.toLong() * 1000)
        } catch (e: Exception) {
            // Any exception while configuring or loading the banner closes the activity with
            // result 811.
            Timber.e(e, "Error Loading App Nexus Ad! Falling back to Fyber...")
            setResult(811, buildResultIntent())
            finish()
        }

    }


    /**
     * Called from either load callback. It stops the timeout, records the timings, and prepares
     * each WebView child of the banner for display.
     */
    private fun afterAdLoaded() {

        handler.removeCallbacks(timeoutRunnable)
        // If the banner view is gone, the ad cannot be shown, so the activity closes with 811
        // instead.
        if (findViewById<BannerAdView>(R.id.banner) == null) {
            setResult(811, buildResultIntent())
            finish()
            return
        }

        // Turns the stored start time into elapsed seconds. For example, started at 10000 ms and
        // loaded at 12500 ms gives 2.5.
        responseTimeSec = (System.currentTimeMillis() - responseTimeSec) / 1000.0
        displayStartTime = System.currentTimeMillis().toDouble()

        val count = findViewById<BannerAdView>(R.id.banner).childCount
        // Only children that are WebViews are changed; any other child is left untouched.
        for (ii in 0 until count) {
            if (findViewById<BannerAdView>(R.id.banner).getChildAt(ii) is WebView) {
                webView = findViewById<BannerAdView>(R.id.banner).getChildAt(ii) as WebView
                // Script and DOM storage are turned on before the client objects below are
                // attached.
                webView?.settings?.javaScriptEnabled = true
                webView?.settings?.domStorageEnabled = true
                webView?.layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                )
                webView?.webViewClient = object : WebViewClient() {
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                        // True for http and https URLs, which return false so the WebView loads
                        // them itself.
                        val isCorsDenied = URLUtil.isNetworkUrl(url)
                        val result: Boolean

                        if (isCorsDenied) {
                            result = false
                        } else {
                            // non-network URLs are handed to an external activity
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                            // The navigation is only forwarded when some activity can handle the
                            // URL; otherwise the activity stays open or closes with 811.
                            if (intent.resolveActivity(packageManager) != null) {
                                startActivity(intent)
                                this@AppNexusBannerViewActivity.setResult(Activity.RESULT_OK, buildResultIntent())
                                this@AppNexusBannerViewActivity.finish()

                                // report the ad tap together with the session's user permission
                                val nexusPresenter = appNexusPresenter as AppNexusBannerViewPresenterImpl
                                // Values are copied into locals before the asynchronous chain
                                // runs, after finish has already been requested.
                                val tappedActionName = actionName
                                val tappedPlacementId = placementId
                                nexusPresenter.addSubscription((nexusPresenter.sessionService as SessionServiceImpl).getUserTypeCached()
                                        .flatMapCompletable { permission: UserTypePermission -> nexusPresenter.logAdTap(tappedActionName, tappedPlacementId, permission) }
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe())
                            } else {
                                Timber.e("Could not find activity to get intent for forwarded URL $url")

                                // URLs containing "mraid" are only logged and keep the ad open;
                                // any other unresolvable URL closes it with 811.
                                if (url.contains("mraid")) {
                                    Timber.e("mraid: rich media flag url found... ")
                                } else {

                                    // finish the activity
                                    this@AppNexusBannerViewActivity.setResult(811, buildResultIntent())
                                    this@AppNexusBannerViewActivity.finish()
                                }
                            }

                            // Every non-network URL is consumed, so the WebView never tries to
                            // load it itself.
                            result = true
                        }

                        return result
                    }

                    override fun onPageFinished(view: WebView, url: String) {

                        // When the loaded URL contains this fixed string, the activity closes
                        // without setting a result here, so whatever result was set last is kept.
                        if (url.contains("affiliate.example/aff_l?offer_id=3023")) {
                            this@AppNexusBannerViewActivity.finish()
                        }
                    }

                    // This callback also fires for failed sub-resources; only a failed main frame
                    // closes the ad with 811.
                    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {

                        if (!request.isForMainFrame) {
                            return
                        }
                        Timber.tag("AppNexusBannerView").d("There was an error while displaying APPNexus advertise, skipping the ad...")
                        this@AppNexusBannerViewActivity.setResult(811, buildResultIntent())
                        this@AppNexusBannerViewActivity.finish()
                    }
                }
                webView?.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, progress: Int) {

                        Timber.d("AppNexus Progress: %s", progress)
                    }
                }
                // Runs on every new picture of the page, so the button is re-attached and
                // repositioned and a new 3 second timer is posted each time.
                webView?.setPictureListener { auxWebView, picture ->

                    if (button != null) {
                        button?.setOnClickListener {
                            // Taps in the first 3 seconds do nothing; after that, a tap closes
                            // with RESULT_OK.
                            if (!buttonActive) {
                                this@AppNexusBannerViewActivity.setResult(Activity.RESULT_OK, buildResultIntent())
                                this@AppNexusBannerViewActivity.finish()
                            }
                        }

                        val timed = Handler()
                        // After 3 seconds the button gets the disabled drawable and grey text, and
                        // is switched to the state where it closes the ad.
                        timed.postDelayed({
                            button?.background = this@AppNexusBannerViewActivity.resources.getDrawable(R.drawable.app_nexrus_disable_btn)
                            button?.setTextColor(Color.parseColor("#a0a0a0"))
                            buttonActive = false
                            timed.removeCallbacksAndMessages(null)
                        }, 3000)


                        // A view can have only one parent, so the button is detached before being
                        // added to the WebView again.
                        if (button?.parent != null) {
                            (button?.parent as ViewGroup).removeView(button)
                        }
                        auxWebView.addView(button)
                        // Centers the button horizontally. For example, a 1080 px WebView and a
                        // 300 px button give x = 540 - 150 = 390.
                        val x = webView!!.width / 2 - this@AppNexusBannerViewActivity.resources.getDimension(R.dimen.app_next_btn_width).toInt() / 2
                        // Places the button near the bottom of the scaled content. For example,
                        // content height 600, scale 2.0 and a 40 px margin give 1200 - 70 = 1130.
                        val height = auxWebView.contentHeight * auxWebView.scale.toFloat() - this@AppNexusBannerViewActivity.resources.getDimension(R.dimen.app_next_margin_bottom).toDouble() * 1.75

                        button?.layoutParams = AbsoluteLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT,
                                x, height.toInt()
                        )
                    }
                }
            }
        }


    }


}
