/*
 * Runs one interstitial ad at a time. showInterstitial builds the ad event, shows a progress
 * dialog and creates the interstitial. Once the keywords arrive, InterstitialLoadConsumer either
 * shows the ad or calls requestInterstitial, which loads it, arms a timeout and logs the request.
 * The MoPub listener callbacks then move the shared AdEvent.Builder through the requested, shown,
 * dismissed or failed actions, while clicks only set a flag. Dismissal and failure both dispatch
 * the event on AdHelperEventBus and log it through AdLogService and LogService. Subscriptions are
 * kept in a CompositeDisposable that destroy clears, and destroy also removes the timeout and the
 * impression listener.
 */
package pch.apps.pchsweeps.utils.ad

import android.os.Handler
import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils.toV2Completable
import com.robinhood.ticker.TickerUtils.toV2Single
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.network.ImpressionData
import com.mopub.network.ImpressionListener
import com.mopub.network.ImpressionsEmitter
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.controllers.AdServeController
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.eventbus.ads.AdEvent.AdActionType
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService.CentralBusinessLocationType
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import timber.log.Timber

/**
 * One object acts as the helper, the interstitial listener and the impression listener, so every
 * callback reaches the same state; the no-argument Handler is bound to the looper of the thread
 * that constructs the helper.
 */
class AdMoPubInterstitialHelperImpl(
    private val activityHandler: ActivityHandler,
    private val progressDialog: PCHAppProgressDialog,
    private val logService: LogService,
    private val adLogService: AdLogService,
    private val appDataService: AppDataService,
    private val sessionService: SessionService
) : AdMoPubInterstitialHelper, MoPubInterstitial.InterstitialAdListener, ImpressionListener,
    CBLUtil {
    /**
     * Set when the ad is loaded and ready, or when it is shown, and reset by trackAdStarted, so
     * the start log is sent at most once for each time it is set.
     */
    private var loaded: Boolean = false
    /**
     * Set on click and reset by trackAdClicked, so the engage log is sent at most once for each
     * click flag.
     */
    private var clicked: Boolean = false
    private val disposables: CompositeDisposable = CompositeDisposable()
    private val handler = Handler()
    /**
     * Internal so InterstitialLoadConsumer can set keywords on it and either show or load it.
     */
    internal var interstitial: MoPubInterstitial? = null
    private var creationTime: Long = 0
    /**
     * Holds the request timestamp in milliseconds until the load callback replaces it with elapsed
     * seconds, which trackAdStarted later sends as the load time.
     */
    private var requestTime: Double? = null
    /**
     * Holds the shown timestamp in milliseconds until dismissal replaces it with the seconds the
     * ad stayed on screen.
     */
    private var dismissTime: Double? = null
    private var adUnitId: String? = null
    /**
     * Null until showInterstitial runs, so any callback before that logs nothing; each call to
     * showInterstitial replaces it with a fresh builder.
     */
    private var adEventBuilder: AdEvent.Builder? = null

    // Timeout handler
    private val timeoutRunnable = Runnable { handleTimeout() }

    /**
     * The emitter is global, so the helper stays registered until destroy removes it.
     */
    init {
        // Register for ImpressionListener
        ImpressionsEmitter.addListener(this)
    }

    override fun onImpression(adUnitId: String, impressionData: ImpressionData?) {
        // Impressions arrive for every ad unit, so only those for the unit last passed to
        // showInterstitial attach their data to the event.
        if (adUnitId == this.adUnitId) {
            Timber.tag(TAG).d("Impression data received for addUnit: $adUnitId")
            impressionData?.let { adEventBuilder?.setImpressionData(it) }
        }
    }

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial) {
        Timber.tag(TAG).d("Interstitial loaded")

        // Remove timeout runnable
        handler.removeCallbacks(timeoutRunnable)

        // Play ad if it's ready
        if (interstitial.isReady) {
            // Save load time
            if (requestTime != null) {
                // Converts the stored timestamp into seconds with Double division, so a request at
                // 10,000 ms and a load at 12,500 ms give 2.5.
                requestTime = (System.currentTimeMillis() - requestTime!!) / 1000
            }
            loaded = true
            interstitial.show()
        } else {
            Timber.tag(TAG).d("Interstitial loaded but NOT ready.")
            // A load that is not ready is reported through the same failure path as a load error.
            adEventBuilder?.let {
                it.setActionType(AdActionType.AD_LOAD_FAILED)
                it.setMessage("Ad loaded but not ready")
                trackAdFailed(it.build())
            }
        }
    }

    override fun onInterstitialFailed(
        interstitial: MoPubInterstitial,
        errorCode: MoPubErrorCode
    ) {
        Timber.tag(TAG).d("Interstitial failed. Error code: %s", errorCode)

        // The error code goes into the event message, and trackAdFailed then dispatches the event
        // and logs it.
        adEventBuilder?.let {
            it.setActionType(AdActionType.AD_LOAD_FAILED)
            it.setMessage("Ad not available. MoPub error code: $errorCode")
            trackAdFailed(it.build())
        }
    }

    override fun onInterstitialShown(interstitial: MoPubInterstitial) {
        Timber.tag(TAG).d("Interstitial shown")
        // Also set here so the start log is still sent when the consumer shows an ad that was
        // already ready, which skips onInterstitialLoaded.
        loaded = true

        adEventBuilder?.let { builder ->
            builder.setActionType(AdActionType.AD_SHOWN)
            val adEvent: AdEvent = builder.build()

            // This start log is fire-and-forget: its errors are swallowed and it is not added to
            // disposables, so destroy does not cancel it.
            sessionService.getUserTypeCached().flatMapCompletable { userType: UserTypePermission ->
                logService.logMopubInterstitialStart(adEvent.action, adEvent.adUnit, userType)
            }
                .toV2Completable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete { e: Throwable ->
                    Timber.d("Error trying to track Ad Start Event (old tracking)")
                    true
                }
                .subscribe()
        }

        // Store the time shown for tracking later
        dismissTime = System.currentTimeMillis().toDouble()
    }

    override fun onInterstitialClicked(interstitial: MoPubInterstitial) {
        Timber.tag(TAG).d("Interstitial clicked")
        clicked = true
    }

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial) {
        Timber.tag(TAG).d("Interstitial dismissed")

        // The dialog shown by showInterstitial is closed only here or in trackAdFailed.
        progressDialog.dismiss()

        // Compute how long the ad was shown, for tracking later
        if (dismissTime != null) {
            // For example, shown at 20,000 ms and dismissed at 35,000 ms gives 15.0 seconds on
            // screen.
            dismissTime = (System.currentTimeMillis() - dismissTime!!) / 1000
        }

        // Track the ad
        adEventBuilder?.let { builder ->
            // Create ad event and trigger a trackable complete event
            builder.setActionType(AdActionType.AD_DISMISSED)
            val adEvent = builder.build()

            // Send complete ad event to EventBus
            AdHelperEventBus.getInstance().dispatchEvent(adEvent, TAG)

            // Track start if we skipped it.
            trackAdStarted(adEvent)

            // Track 'clicked' event if we skipped it.
            trackAdClicked(adEvent)

            // The complete log needs the location key from getCbl and sends the seconds shown as a
            // Float.
            val completeLogObservable = getCbl(adEvent.contentPath).flatMapCompletable { key ->
(adLogService as AdLogServiceImpl).logComplete(
                    adEvent.toAdBaseData(),
                    adEvent.contentPath,
                    adEvent.action,
                    dismissTime!!.toFloat(),
                    adEvent.providerData,
                    key
                )
            }

            val logMopupInterstitialObservable =
                sessionService.getUserTypeCached().flatMapCompletable { userType ->
                    logService.logMopubInterstitialComplete(
                        adEvent.action, adEvent.adUnit, userType
                    )
                }
                    .toV2Completable()

            // If either log fails, the error is recorded and the merged call still completes; the
            // subscription is kept so destroy can cancel it.
            val disposable =
                Completable.merge(listOf(logMopupInterstitialObservable, completeLogObservable))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorComplete { e: Throwable ->
                        Timber.e(e, "error trying to log MoPub Interstitial Dismissed")
                        true
                    }
                    .subscribe()

            disposables.add(disposable)
        }
    }

    /**
     * The listener is detached before destroy so the interstitial sends no more callbacks into
     * this helper; clear disposes pending logs but leaves the composite usable.
     */
    fun destroy() {
        Timber.d("Destroying MoPub interstitial")

        handler.removeCallbacks(timeoutRunnable)
        ImpressionsEmitter.removeListener(this)

        interstitial?.let {
            it.setInterstitialAdListener(null)
            it.destroy()
        }
        disposables.clear()
    }

    /**
     * Posted by requestInterstitial and run on the handler's thread when no load callback removes
     * it in time.
     */
    private fun handleTimeout() {
        Timber.d("Ad timed out")

        adEventBuilder?.let {
            // Create ad load failed event and track
            it.setActionType(AdActionType.AD_LOAD_FAILED)
            it.setMessage("Ad timed out")
            trackAdFailed(it.build())
        }

        // After a timeout the listener is detached, so a late load cannot show the ad.
        interstitial?.let {
            it.setInterstitialAdListener(null)
            it.destroy()
        }
    }

    /**
     * Shared by the not-ready, error and timeout paths: it cancels the timeout, closes the dialog,
     * dispatches the event, sends any pending start and engage logs, then the error logs.
     */
    private fun trackAdFailed(adEvent: AdEvent) {
        // Remove any timeout runnables
        handler.removeCallbacks(timeoutRunnable)

        progressDialog.dismiss()

        // Dispatch event to EventBus
        AdHelperEventBus.getInstance().dispatchEvent(adEvent, TAG)

        // Track start if we skipped it.
        trackAdStarted(adEvent)

        // Track 'clicked' event if we skipped it.
        trackAdClicked(adEvent)

        // The new error log needs the location key from getCbl; the legacy error log below also
        // sends the event message.
        val completeEvent =
            getCbl(adEvent.contentPath).flatMapCompletable { key: CentralBusinessLocationType ->
(adLogService as AdLogServiceImpl).logError(
                    adEvent.toAdBaseData(), adEvent.contentPath, adEvent.action, key
                )
            }
            val mopubErrorEvent =
                sessionService.getUserTypeCached().flatMapCompletable { userType ->
                    logService.logMopubInterstitialError(
                        adEvent.message, adEvent.action, adEvent.adUnit, userType
                    )
                }
                    .toV2Completable()


        // Errors from either log are recorded and swallowed, and the subscription is kept for
        // destroy.
        val disposable =
            Completable.merge(listOf(mopubErrorEvent, completeEvent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorComplete { e: Throwable ->
                    Timber.e(e, "error trying to log MoPub Interstitial Error")
                    true
                }
                .subscribe()

        disposables.add(disposable)
    }

    /**
     * Tracks the ad start event once, if the ad was loaded or shown.
     */
    private fun trackAdStarted(adEvent: AdEvent) {
        // Send AD START event
        if (loaded) {
            loaded = false

            // The start log sends requestTime as the load time.
            val disposable =
                getCbl(adEvent.contentPath)
                    .flatMapCompletable { key: CentralBusinessLocationType ->
(adLogService as AdLogServiceImpl).logStart(
                                    adEvent.toAdBaseData(),
                                    adEvent.contentPath,
                                    adEvent.action,
                                    requestTime!!.toFloat(),
                                    adEvent.providerData,
                                    key
                                )
                    }
                    .onErrorComplete { e: Throwable ->
                        Timber.e(e, "Error trying to log Ad Start")
                        true
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe()

            disposables.add(disposable)
        }
    }

    /**
     * Tracks the ad engage event once, if the ad was clicked.
     */
    private fun trackAdClicked(adEvent: AdEvent) {
        // Checking and resetting the flag before logging keeps a later dismissal or failure from
        // sending a second engage log.
        if (clicked) {
            clicked = false

            // We launch 2 calls, one for the new tracking API and another for old API
            val adEngaged =
                getCbl(adEvent.contentPath).flatMapCompletable { key: CentralBusinessLocationType ->
(adLogService as AdLogServiceImpl).logEngage(
                        adEvent.toAdBaseData(),
                        adEvent.contentPath,
                        adEvent.action,
                        adEvent.providerData,
                        key
                    )
                }

                // The legacy engage log runs beside the new one and does not need the location
                // key.
                val mopubAdEngaged =
                    sessionService.getUserTypeCached().toV2Single()
                        .flatMapCompletable { userType: UserTypePermission ->
                            logService.logMopubAdEngage(
                                adEvent.action, adEvent.adUnit, userType
                            )
                            .toV2Completable()
                        }

            // Both engage logs run together, and a failure in either is recorded and swallowed.
            val observable = Completable.merge(listOf(adEngaged, mopubAdEngaged))
            val disposable = observable
                .onErrorComplete { e: Throwable ->
                    Timber.e(e, "error trying to log Ad Tapped/Engaged")
                    true
                }
                .subscribeOn(Schedulers.io())
                .subscribe()

            disposables.add(disposable)
        }
    }

    /**
     * Creates the interstitial of the ad unit; once the keywords arrive it is shown, or loaded with
     * the render timeout in seconds.
     */
    fun showInterstitial(adUnitId: String, adType: AdServeController.AdType, contentPath: String, actionName: String, renderTimeout: Int) {
        // Stored for the onImpression filter.
        this.adUnitId = adUnitId
        adEventBuilder = AdEvent.Builder().setAdInfo(true, adType, "MoPub", adUnitId, actionName, contentPath)
        progressDialog.show()
        // The activity must be present at this point, otherwise the !! throws; the listener is set
        // before any load so no callback is missed.
        interstitial = MoPubInterstitial(activityHandler.activity!!, adUnitId).also { it.interstitialAdListener = this }
        // The keywords are fetched on the io scheduler and handed to the consumer on the main
        // thread, with renderTimeout passed on as its delay in seconds.
        disposables.add(MoPubUtils.getKeywords(sessionService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InterstitialLoadConsumer(this, renderTimeout)))
    }

    /**
     * Loads the interstitial, starts the timeout (in seconds) and tracks the ad request.
     */
    internal fun requestInterstitial(delaySeconds: Int) {
        Timber.tag(TAG).d("Interstitial loading...")

        // Loading is asynchronous, and the outcome arrives through onInterstitialLoaded or
        // onInterstitialFailed.
        interstitial?.load()

        // The timeout is given in seconds, so a value of 5 posts the runnable 5,000 ms from now.
        handler.postDelayed(timeoutRunnable, delaySeconds.toLong() * 1000)

        adEventBuilder?.let { builder ->
            builder.setActionType(AdActionType.AD_REQUESTED)
            val adEvent = builder.build()

            // The request is logged with the AD_REQUESTED action left on the shared builder until
            // a later callback changes it.
            val disposable =
                getCbl(adEvent.contentPath)
                    .flatMapCompletable { key: CentralBusinessLocationType ->
(adLogService as AdLogServiceImpl).logRequest(
                            adEvent.toAdBaseData(),
                            adEvent.contentPath,
                            adEvent.action,
                            key
                        )
                    }
                    .onErrorComplete { e: Throwable ->
                        Timber.e(e, "error trying to log Ad Requested")
                        true
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe()

            disposables.add(disposable)
        }

        // Store the request time for tracking later
        requestTime = System.currentTimeMillis().toDouble()
    }

    /**
     * Waits for both the cached user type and the app load manager, then asks AppCallBridge for
     * the location type of the content path; if either source fails, the whole lookup fails.
     */
    private fun getCbl(contentPath: String): Single<CentralBusinessLocationType> {
        return Single.zip(
            sessionService.getUserTypeCached().toV2Single(),
            appDataService.loadAppLoadManager(false, false).toSingle().toV2Single(),
            BiFunction { userTypePermission: UserTypePermission, appLoadManager: AppLoadManager ->
                AppCallBridge.centralBusinessLocationForPath(
                    this, userTypePermission, appLoadManager, contentPath
                )
            }
        )
    }

    companion object {
        /**
         * Tag used to label this helper's log lines and its event-bus dispatches.
         */
        private val TAG: String = AdMoPubInterstitialHelperImpl::class.java.simpleName
    }
}
