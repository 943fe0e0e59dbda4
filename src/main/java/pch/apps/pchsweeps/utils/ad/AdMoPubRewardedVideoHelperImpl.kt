/*
 * Manages MoPub rewarded video ads for one screen: it preloads and reloads placements, offers a
 * cached video in a pop-up, and shows the video. It also turns MoPub's load, start, click, close
 * and error callbacks into AdEvent dispatches and analytics logs. Per-placement timing and flags
 * live in adInProgressDataMap, and the event being built for the current offer lives in
 * adEventBuilder; both are read back when later callbacks arrive. Each log pairs a
 * central-business-location log with a user-type log, merged and run on the io scheduler. All
 * subscriptions go into compositeDisposable, which release() clears along with the global MoPub
 * listeners.
 */
package pch.apps.pchsweeps.utils.ad

import android.os.Handler
import android.text.TextUtils
import app.sdk.bridge.AppCallBridge
import com.robinhood.ticker.TickerUtils.toV2Completable
import com.robinhood.ticker.TickerUtils.toV2Single

import com.mopub.common.MoPubReward
import com.mopub.common.Preconditions
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubRewardedVideoListener
import com.mopub.mobileads.MoPubRewardedVideoManager
import com.mopub.mobileads.MoPubRewardedVideos
import com.mopub.network.ImpressionData
import com.mopub.network.ImpressionListener
import com.mopub.network.ImpressionsEmitter

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.HashMap

import pch.apps.pchsweeps.controllers.AdServeController
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDailyPlayCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDailyPlayCounterUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDeclineCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.IncrementDeclineCounterUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.ReStartDeclineCounterUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RewardedAdsPreloadCheckUseCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import timber.log.Timber

/**
 * Registered as MoPub's rewarded video listener before every load and show, and as an impression
 * listener from construction until release(). Its state is read and written from callbacks and
 * from subscribers observed on the main thread.
 */
class AdMoPubRewardedVideoHelperImpl(
        private val activityHandler: ActivityHandler,
        val logService: LogService,
        val adLogService: AdLogService,
        private val appDataService: AppDataService,
        private val sessionService: SessionService,
        private val retryRewardedVideoUseCase: RetryRewardedVideoUseCase,
        val reStartDeclineCounterUseCase: ReStartDeclineCounterUseCase,
        private val incrementDailyPlayCounterUseCase: IncrementDailyPlayCounterUseCase,
        private val incrementDeclineCounterUseCase: IncrementDeclineCounterUseCase,
        private val logRewardedVideoNotOfferedUseCase: LogRewardedVideoNotOfferedUseCase,
        private val rewardedAdsPreloadCheckUseCase: RewardedAdsPreloadCheckUseCase
) : AdMoPubRewardedVideoHelper, MoPubRewardedVideoListener, ImpressionListener, CBLUtil {

    companion object {
        val TAG = AdMoPubRewardedVideoHelperImpl::class.java.simpleName

        /**
         * Lets Java callers drop the pop-up reference without making the private field visible; it
         * does not dismiss the pop-up.
         */
        @JvmStatic
        fun clearPopUp(helper: AdMoPubRewardedVideoHelperImpl) {
            helper.rewardedVideoPopUp = null
        }

        /**
         * Arms the load-failure check: a later onRewardedVideoLoadFailure for this same ad unit is
         * then logged as an AD_LOAD_FAILED playback failure. Closing the video or a playback error
         * disarms it again.
         */
        @JvmStatic
        fun setCurrentAdUnit(helper: AdMoPubRewardedVideoHelperImpl, adUnitId: String) {
            helper.currentAdUnitId = adUnitId
        }
    }

    /**
     * Describes the ad currently being offered or shown. preShowRewardedVideo replaces it, and the
     * close, failure and impression callbacks read whatever it holds at that moment; when it is
     * null, those callbacks skip event dispatch.
     */
    var adEventBuilder: AdEvent.Builder? = null
    private var currentAdUnitId: String? = null
    private var rewardedVideoPopUp: RewardedVideoPopUp? = null
    /**
     * Passed to the preload check and replaced by the delay the check returns whenever it asks for
     * a preload.
     */
    var preloadCheckTime: Long = 0
    val compositeDisposable = CompositeDisposable()
    /**
     * Created on the constructing thread's looper; release() clears every callback and message
     * pending on it.
     */
    val handler = Handler()
    /**
     * Placement ids from the last preload that ran, handed back to the next preload check;
     * release() empties it.
     */
    private var currentAdsPreloaded: List<String> = mutableListOf()
    /**
     * Keyed by ad unit id. Each load of a placement puts in a fresh entry, which resets its timers
     * and flags.
     */
    private val adInProgressDataMap: HashMap<String, AdInProgressData> = hashMapOf()

    init {
        // Registers right away, so impressions can arrive for any placement with an entry in
        // adInProgressDataMap.
        ImpressionsEmitter.addListener(this)
    }

    /**
     * Sets the listener first so that callbacks for this show reach this instance.
     */
    private fun showRewardedVideo2(adUnitId: String) {
        MoPubRewardedVideoManager.setVideoListener(this)
        MoPubRewardedVideos.showRewardedVideo(adUnitId)
    }

    /**
     * Loads asynchronously: the load request goes out only after the session keywords arrive.
     * Until then no cache request is logged and the map entry is not replaced.
     */
    fun loadRewardedVideo(placementId: String) {
        MoPubRewardedVideoManager.setVideoListener(this)
        // Keywords are fetched on the io scheduler, and the subscriber runs on the main thread,
        // where the MoPub load is issued.
        val disposable = MoPubUtils.getKeywords(sessionService)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { keywords ->
                    val requestParameters = MoPubRewardedVideoManager.RequestParameters(null, keywords, null, null)
                    // Logs the cache request before recording the start time, so the logs for
                    // every load attempt begin with a request.
                    trackAdCacheRequest(placementId)
                    // The constructor argument is the load start time in milliseconds;
                    // onRewardedVideoLoadSuccess later turns it into seconds.
                    adInProgressDataMap[placementId] = AdInProgressData(System.currentTimeMillis().toDouble())
                    Preconditions.checkNotNull(placementId)
                    MoPubRewardedVideoManager.loadVideo(placementId, requestParameters)
                }

        compositeDisposable.add(disposable)
    }

    /**
     * Impression data is attached only for placements this helper loaded. It goes onto the current
     * adEventBuilder, so it ends up in the next event built from it.
     */
    override fun onImpression(adUnitId: String, data: ImpressionData?) {
        if (adInProgressDataMap.containsKey(adUnitId)) {
            Timber.tag(TAG).d("Impression data received for addUnit: $adUnitId")
            data?.let { adEventBuilder?.setImpressionData(data) }
        }
    }

    /**
     * Only sets the flag. The engage log is sent later by trackAdClickedEvent, when the video
     * closes or fails.
     */
    override fun onRewardedVideoClicked(adUnitId: String) {
        Timber.tag(TAG).d("Rewarded Video Clicked")
        val adInProgressData = adInProgressDataMap[adUnitId]
        if (adInProgressData != null) {
            adInProgressData.clicked = true
        }
    }

    /**
     * Ends a shown video. Builds the dismissal event, sends the started, clicked and complete
     * logs, then reloads the placement so it is cached for the next offer.
     */
    override fun onRewardedVideoClosed(adUnitId: String) {
        Timber.tag(TAG).d("Rewarded Video Closed")
        val adInProgressData = adInProgressDataMap[adUnitId]
        // If no entry exists the life time is 0. Example: started at 100000 ms and closed at
        // 130000 ms gives 30.0 seconds.
        val adLifeTime = if (adInProgressData != null) (System.currentTimeMillis() - adInProgressData.startTime) / 1000.0 else 0.0
        // From here on, startTime holds seconds instead of a timestamp, which is the value the
        // complete log below reads.
        adInProgressDataMap[adUnitId]?.startTime = adLifeTime
        // Without a builder there is no event and no analytics, but the reload below still
        // happens.
        if (adEventBuilder != null) {
            adEventBuilder?.setActionType(AdEvent.AdActionType.AD_DISMISSED)
            val adEvent = adEventBuilder!!.build()

            //EventBus
            AdHelperEventBus.getInstance().dispatchEvent(adEvent, TAG)

            //Analytics
            trackAdStartedEvent(adEvent)
            // Started and clicked are logged before complete, and each only if its flag is still
            // set. Both helpers clear their flag, so a second close or failure does not log them
            // again.
            trackAdClickedEvent(adEvent)
            val ad = adInProgressDataMap[adEvent.adUnit]
            // The dismissed flag makes the complete log fire once per entry. The entry is only
            // replaced when the asynchronous reload below gets its keywords.
            if (ad != null && !ad.dismissed) {
                ad.dismissed = true
                // startTime now holds the ad life time in seconds
                val calculateAdLifeTime = adInProgressDataMap[adEvent.adUnit]?.startTime?.toFloat() ?: 0f
                val trackAdDismissedCacheObservable = getCentralBusinessLocation(adEvent.contentPath)
                        .flatMapCompletable { (adLogService as AdLogServiceImpl).logComplete(adEvent.toAdBaseData(), adEvent.contentPath, adEvent.action, calculateAdLifeTime, adEvent.providerData, it) }
                val trackAdDismissedUserTypeObservable = sessionService.getUserTypeCached()
                        .flatMapCompletable { logService.logMopubRewardedComplete(adEvent.action, adEvent.adUnit, it) }

                // Both logs run together, and the chain completes when both finish. The user-type
                // Single is converted with toV2Completable so it fits the merged list of
                // Completables. Errors that TrackAdCompleteErrorPredicate matches are swallowed.
                val trackAdDismissedDisposable = Completable.merge(listOf(trackAdDismissedCacheObservable, trackAdDismissedUserTypeObservable.toV2Completable()))
                        .doOnComplete {
                            Timber.tag(TAG).d("trackDismissed success")
                        }
                        .onErrorComplete(TrackAdCompleteErrorPredicate)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
                compositeDisposable.add(trackAdDismissedDisposable)
            }
        }
        // Refills the cache for this placement. The reload is asynchronous, so the entry read
        // above stays in place during this call.
        loadRewardedVideo(adUnitId)

        //Guards against a fake onRewardedVideoLoadFailure
        currentAdUnitId = null
    }

    /**
     * Only logs; the reward and the set of ad units are not used by this helper.
     */
    override fun onRewardedVideoCompleted(adUnitIds: Set<String>, reward: MoPubReward) {
        Timber.tag(TAG).d("Rewarded Video Completed")
    }

    /**
     * Called both for real cache failures and for the playback failure armed by setCurrentAdUnit.
     * Every call asks about a retry and logs a cache failure.
     */
    override fun onRewardedVideoLoadFailure(adUnitId: String, errorCode: MoPubErrorCode) {
        Timber.tag(TAG).d("Rewarded Video Load Failure: addUnit: $adUnitId  loaded failed with error code: $errorCode")
        //Fake onRewardedVideoLoadFailure, proceed with the call of AD_LOAD_FAILED.
        if (!TextUtils.isEmpty(currentAdUnitId) && currentAdUnitId == adUnitId) {
            // Reached only when currentAdUnitId is non-empty and equals this ad unit. The current
            // event is then reported as AD_LOAD_FAILED through trackAdFailedEvent.
            Timber.tag(TAG).w("Rewarded Video Load Failure: addUnit: $adUnitId  fake onRewardedVideoLoadFailure, proceeding with the execution of the action..")
            if (adEventBuilder != null) {
                adEventBuilder?.setActionType(AdEvent.AdActionType.AD_LOAD_FAILED)
                adEventBuilder?.setMessage("Rewarded ad failed on playback(fake onRewardedVideoLoadFailure)")
                trackAdFailedEvent(adEventBuilder!!.build())
            }
            // Cleared so that a later failure for the same unit is treated as a plain cache
            // failure.
            currentAdUnitId = null
        }

        // The use case decides whether to reload, and an error in it counts as no retry. The
        // reload goes through loadRewardedVideo, so it logs a new cache request.
        val disposable = retryRewardedVideoUseCase.shouldRetry(adUnitId)
                .onErrorReturn { false }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { shouldRetry ->
                    if (shouldRetry) {
                        loadRewardedVideo(adUnitId)
                    }
                }
        compositeDisposable.add(disposable)


        // An empty content path is used because cache events have no content.
        val trackAdCacheFail = getCentralBusinessLocation("")
                .flatMapCompletable { (adLogService as AdLogServiceImpl).logCacheFail(AdBaseData(AdLogService.AdType.REWARDED, AdLogService.AdProvider.MOPUB, adUnitId), it) }

        // The cache-fail pair runs merged on io. Errors that ShouldLogAdCacheFailedEventPredicate
        // matches are swallowed.
        val trackAdCacheFilDisposable = Completable.merge(listOf(trackAdCacheFail, logService.logAdCacheFail(adUnitId, "Rewarded").toV2Completable()))
                .doOnComplete {
                    Timber.tag(TAG).d("trackAdCacheFail success")
                }
                .onErrorComplete(ShouldLogAdCacheFailedEventPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        compositeDisposable.add(trackAdCacheFilDisposable)
    }

    /**
     * Turns the stored load start time into a response time in seconds and logs a cache success
     * for the placement.
     */
    override fun onRewardedVideoLoadSuccess(adUnitId: String) {
        Timber.d("Rewarded video placement id: %s loaded successfully", adUnitId)
        //Time that it takes for the rewarded video to load after calling loadRewardedVideo
        val adInProgressData = adInProgressDataMap[adUnitId]
        // Example: load began at 10000 ms and succeeded at 12500 ms, giving 2.5. With no entry the
        // value is 0.0, and the line below does nothing.
        val adResponseTime = if (adInProgressData != null) (System.currentTimeMillis() - adInProgressData.responseTime) / 1000.0 else 0.0
        adInProgressDataMap[adUnitId]?.responseTime = adResponseTime

        val trackAdCacheSuccess = getCentralBusinessLocation("")
                .flatMapCompletable { (adLogService as AdLogServiceImpl).logCacheSuccess(AdBaseData(AdLogService.AdType.REWARDED, AdLogService.AdProvider.MOPUB, adUnitId), it) }

        // Both cache-success logs run merged on io. Errors that
        // ShouldLogAdCacheSuccessEventPredicate matches are swallowed.
        val trackAdCacheSuccessDisposable = Completable.merge(listOf(trackAdCacheSuccess, logService.logAdCacheSuccess(adUnitId, "Rewarded").toV2Completable()))
                .doOnComplete {
                    Timber.tag(TAG).d("Tracked ad cache success")
                }
                .onErrorComplete(ShouldLogAdCacheSuccessEventPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        compositeDisposable.add(trackAdCacheSuccessDisposable)
    }


    /**
     * Reports playback failure through the same path as a load failure: it dispatches the event
     * and sends the started, clicked and error logs. It then reloads the placement.
     */
    override fun onRewardedVideoPlaybackError(adUnitId: String, errorCode: MoPubErrorCode) {
        Timber.tag(TAG).d("Rewarded Video Playback Error")
        if (adEventBuilder != null) {
            adEventBuilder?.setActionType(AdEvent.AdActionType.AD_LOAD_FAILED)
            adEventBuilder?.setMessage("Rewarded ad failed on playback")
            trackAdFailedEvent(adEventBuilder!!.build())
        }

        // Reloads so the placement is cached again for the next offer.
        loadRewardedVideo(adUnitId)

        //Guards against a fake onRewardedVideoLoadFailure
        currentAdUnitId = null
    }

    /**
     * Marks the play start time. onRewardedVideoClosed reads it back to compute the ad life time,
     * and trackAdStartedEvent reads the started flag.
     */
    override fun onRewardedVideoStarted(adUnitId: String) {
        Timber.tag(TAG).d("Rewarded video started playing")
        adInProgressDataMap[adUnitId]?.startTime = System.currentTimeMillis().toDouble()
        adInProgressDataMap[adUnitId]?.started = true
    }

    /**
     * Asks the preload check, given the last preloaded ids and delay, whether a preload is due. If
     * so, it loads each returned placement that MoPub does not already have cached.
     */
    fun preloadPlacements() {
        val disposable = rewardedAdsPreloadCheckUseCase.check(currentAdsPreloaded, preloadCheckTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { preloadData ->
                    if (preloadData.isPreloadRequired) {
                        Timber.d("Pre-loading placement ids...")
                        // Stored before loading, so the next check compares against this list.
                        currentAdsPreloaded = preloadData.placementIdList
                        preloadCheckTime = preloadData.preloadDelay

                        MoPubRewardedVideoManager.setVideoListener(this@AdMoPubRewardedVideoHelperImpl)
                        val requestParameters = MoPubRewardedVideoManager.RequestParameters(null, preloadData.keyWords, null, null)
                        for (rewardedVideoId in currentAdsPreloaded) {
                            // Placements already cached are skipped, so they get no new cache
                            // request log or map entry.
                            if (!MoPubRewardedVideos.hasRewardedVideo(rewardedVideoId)) {
                                Timber.d("Rewarded video placement id: $rewardedVideoId, not found, proceeding with the load...")
                                trackAdCacheRequest(rewardedVideoId)
                                adInProgressDataMap[rewardedVideoId] = AdInProgressData(System.currentTimeMillis().toDouble())
                                Preconditions.checkNotNull(rewardedVideoId)
                                MoPubRewardedVideoManager.loadVideo(rewardedVideoId, requestParameters)
                            } else {
                                Timber.d("Rewarded video placement id: $rewardedVideoId already loaded")
                            }
                        }
                    }
                }
        compositeDisposable.add(disposable)
    }


    /**
     * Offers the cached video of the ad unit in RewardedVideoPopUp; onAccepted runs once the user
     * takes it. With no video cached the offer fails over.
     */
    fun preShowRewardedVideo(adUnitId: String, adType: AdServeController.AdType, contentPath: String, actionName: String,
                             tokens: String, userName: String, failOverToInterstitial: Boolean, onAccepted: (AdEvent, String) -> Unit) {
        // Each offer starts a fresh builder, which replaces whatever event the previous offer left
        // behind.
        adEventBuilder = AdEvent.Builder().setAdInfo(false, adType, "MoPub", adUnitId, actionName, contentPath).setTokens(tokens)
        adEventBuilder!!.failOverToInterstitial = failOverToInterstitial
        // With nothing cached, no pop-up is shown. The AD_LOAD_FAILED event is dispatched instead,
        // with failOverToInterstitial already set on it.
        if (!MoPubRewardedVideos.hasRewardedVideo(adUnitId)) {
            failOverNoVideosInCache(adUnitId)
            return
        }
        val popUp = RewardedVideoPopUp(activityHandler.activity, tokens, userName)
        // The pop-up's choices are handled by PreShowRewardedVideoOptionCallback, which holds this
        // helper, the content path, onAccepted and the ad unit.
        popUp.optionCallback = PreShowRewardedVideoOptionCallback(popUp, this, contentPath, onAccepted, adUnitId, 0)
        rewardedVideoPopUp = popUp
        popUp.show()
        // Logged only when the pop-up is actually shown, not on the fail-over path.
        trackModalServe(contentPath)
    }

    /**
     * Sends the modal-serve logs through two callable wrappers, one taking the business location
     * and one the cached user type. Both run merged on io, and errors that
     * TrackModalServeDisposable matches are swallowed.
     */
    private fun trackModalServe(contentPath: String) {
        val trackModalServeCbl = getCentralBusinessLocation(contentPath)
                .flatMapCompletable { TrackModalServeNewTrackCompletable(this, contentPath).apply(it) as Completable }
        val trackModalServeOld = sessionService.getUserTypeCached().toV2Single()
                .flatMapCompletable { TrackModalServeOldTrackCompletable(this, contentPath).apply(it) as Completable }
        compositeDisposable.add(Completable.merge(listOf(trackModalServeCbl, trackModalServeOld))
                .onErrorComplete(TrackModalServeDisposable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe())
    }

    /**
     * Dispatches AD_LOAD_FAILED for the current builder and logs that the rewarded video was not
     * offered, with reason "NotCached".
     */
    private fun failOverNoVideosInCache(adUnitId: String) {

        if (adEventBuilder != null) {
            adEventBuilder?.setActionType(AdEvent.AdActionType.AD_LOAD_FAILED)
            AdHelperEventBus.getInstance().dispatchEvent(adEventBuilder!!.build(), TAG)
        }

        val logRewardedVideoNotOfferedDisposable = logRewardedVideoNotOfferedUseCase
                .track(adUnitId, "NotCached")
                .doOnComplete {
                    Timber.tag(TAG).d("Analytics: Rewarded ad fail over")
                }
                .onErrorComplete(RewardedVideoNoVideosInCacheFailOverPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        compositeDisposable.add(logRewardedVideoNotOfferedDisposable)
    }

    /**
     * Tears down this instance. It detaches both listeners, dismisses any open pop-up, drops
     * pending handler work, disposes all subscriptions and forgets the preloaded ids.
     * adInProgressDataMap and adEventBuilder are left as they are.
     */
    fun release() {
        // Detaches the global listeners so MoPub callbacks stop reaching this instance.
        MoPubRewardedVideoManager.setVideoListener(null)
        ImpressionsEmitter.removeListener(this)
        rewardedVideoPopUp?.dismiss()
        rewardedVideoPopUp = null
        // Passing null removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        compositeDisposable.clear()
        currentAdsPreloaded = mutableListOf()
    }

    /**
     * Sends the start log once per play. It checks and clears the started flag and uses
     * responseTime, which is in seconds once the load has succeeded.
     */
    private fun trackAdStartedEvent(adEvent: AdEvent) {
        val aData = adInProgressDataMap[adEvent.adUnit]
        if (aData != null && aData.started) {
            aData.started = false
            val trackAdStartedObservable = getCentralBusinessLocation(adEvent.contentPath)
                    .flatMapCompletable { (adLogService as AdLogServiceImpl).logStart(adEvent.toAdBaseData(), adEvent.contentPath, adEvent.action, aData.responseTime.toFloat(), adEvent.providerData, it) }

            // Both start logs run merged on io, and errors that TrackAdStartedEventDisposable
            // matches are swallowed.
            val trackAdStartedUserTypeObservable = sessionService.getUserTypeCached().toV2Single()
                    .flatMapCompletable { logService.logMopubRewardedStart(adEvent.action, adEvent.adUnit, it).toV2Completable() }

            val trackAdStartedDisposable = Completable.merge(listOf(trackAdStartedObservable, trackAdStartedUserTypeObservable))
                    .onErrorComplete(TrackAdStartedEventDisposable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        Timber.tag(TAG).d("Analytics: Rewarded ad started")
                    }
                    .subscribe()
            compositeDisposable.add(trackAdStartedDisposable)
        }
    }

    /**
     * Needs both the cached user type and the app load manager, and either source failing fails
     * the result. The content path is passed through unchanged, and cache events use "".
     */
    fun getCentralBusinessLocation(contentPath: String): Single<BaseLogService.CentralBusinessLocationType> {
        return Single.zip(
                sessionService.getUserTypeCached().toV2Single(),
                appDataService.loadAppLoadManager(false, false).toSingle().toV2Single(),
                BiFunction { userTypePermission: UserTypePermission, appLoadManager: AppLoadManager ->
                    AppCallBridge.centralBusinessLocationForPath(this, userTypePermission, appLoadManager, contentPath)
                }
        )
    }

    /**
     * Subscribes on the calling thread with no scheduler, and the result is ignored.
     */
    fun restartDeclineCounter(isOnSweepsChain: Boolean) {
        val restartCounter = reStartDeclineCounterUseCase.restartDeclineCounterIfNeeded(isOnSweepsChain).subscribe()
        compositeDisposable.add(restartCounter)
    }

    /**
     * Stores the all-time tokens on the current event, if an event exists, then shows the cached
     * video. The listener is set again first, because MoPub's rewarded listener is global and may
     * have been replaced.
     */
    fun showRewardedVideoWithTokens(adUnit: String, allTimeTokens: String) {
        adEventBuilder?.extra = allTimeTokens
        MoPubRewardedVideoManager.setVideoListener( this@AdMoPubRewardedVideoHelperImpl)
        MoPubRewardedVideos.showRewardedVideo(adUnit)
    }

    /**
     * Sends the engage log only if the click flag is set, and clears the flag so each click is
     * logged once. Both logs run merged on io, and errors that TrackAdClickedErrorPredicate
     * matches are swallowed.
     */
    private fun trackAdClickedEvent(adEvent: AdEvent) {
        val aData = adInProgressDataMap[adEvent.adUnit]
        if (aData != null && aData.clicked) {
            aData.clicked = false
            val trackAdClickedObservable = getCentralBusinessLocation(adEvent.contentPath)
                    .flatMapCompletable { (adLogService as AdLogServiceImpl).logEngage(adEvent.toAdBaseData(), adEvent.contentPath, adEvent.action, adEvent.providerData, it) }

            val trackAdClickedUserTypeObservable = sessionService.getUserTypeCached().toV2Single()
                    .flatMapCompletable { logService.logMopubAdEngage(adEvent.action, adEvent.adUnit, it).toV2Completable() }

            val trackAdClickedDisposable = Completable.merge(listOf(trackAdClickedObservable, trackAdClickedUserTypeObservable))
                    .onErrorComplete(TrackAdClickedErrorPredicate)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete {
                        Timber.tag(TAG).d("Analytics: Rewarded ad click")
                    }
                    .subscribe()
            compositeDisposable.add(trackAdClickedDisposable)
        }
    }

    /**
     * The shared failure path for playback errors and armed load failures. It dispatches the event
     * and then sends the started, clicked and error logs.
     */
    private fun trackAdFailedEvent(adEvent: AdEvent) {
        //EventBus
        AdHelperEventBus.getInstance().dispatchEvent(adEvent, TAG)
        // Started and clicked are logged before the error, and only if their flags were set during
        // this play.
        trackAdStartedEvent(adEvent)
        trackAdClickedEvent(adEvent)
        val trackAdFailedObservable = getCentralBusinessLocation(adEvent.contentPath)
                .flatMapCompletable { (adLogService as AdLogServiceImpl).logError(adEvent.toAdBaseData(), adEvent.contentPath, adEvent.action, it) }

        val trackAdFailedUserTypeObservable = sessionService.getUserTypeCached()
                .flatMapCompletable { logService.logMopubRewardedError(adEvent.message, adEvent.action, adEvent.adUnit, it) }

        val trackAdFailedDisposable = Completable.merge(listOf(trackAdFailedObservable, trackAdFailedUserTypeObservable.toV2Completable()))
                .doOnComplete { Timber.tag(TAG).d("Analytics: All Rewarded ad fails have been tracked") }
                .onErrorComplete(TrackAdFailedErrorPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        compositeDisposable.add(trackAdFailedDisposable)
    }

    /**
     * Logs a cache request in both logging systems for a placement about to be loaded. No content
     * path or action is passed, and errors that ShouldLogAdCacheRequestEventPredicate matches are
     * swallowed.
     */
    private fun trackAdCacheRequest(adUnitId: String) {
        val trackAdCacheRequest = logService.logAdCacheRequest(adUnitId, "Rewarded").toV2Completable()
        // An empty content path is used for cache requests.
        val getCurrentLocation = getCentralBusinessLocation("")
                .flatMapCompletable { (adLogService as AdLogServiceImpl).logRequest(AdBaseData(AdLogService.AdType.REWARDED, AdLogService.AdProvider.MOPUB, adUnitId), null, null, it) }

        val disposable = Completable.merge(listOf(trackAdCacheRequest, getCurrentLocation))
                .doOnComplete { Timber.d("Tracked cache request") }
                .onErrorComplete(ShouldLogAdCacheRequestEventPredicate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Logs that the user accepted the pop-up, in both logging systems, merged on io. Errors that
     * TrackModalAcceptDisposable matches are swallowed.
     */
    fun trackModalAccept(contentPath: String) {
        val trackModalAcceptCbl = getCentralBusinessLocation(contentPath)
                .flatMapCompletable { (adLogService as AdLogServiceImpl).logRewardedModalAccept(contentPath, it) }

        val trackModalAcceptOld = sessionService.getUserTypeCached().toV2Single().flatMapCompletable {
            logService.logRewardedVideoAccept(contentPath, it).toV2Completable()
        }

        val trackModalAcceptDisposable = Completable.merge(listOf(trackModalAcceptCbl, trackModalAcceptOld))
                .doOnComplete {
                    Timber.tag(TAG).d("Tracked modal accept success")
                }
                .onErrorComplete(TrackModalAcceptDisposable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        compositeDisposable.add(trackModalAcceptDisposable)
    }

    /**
     * Logs that the user declined the pop-up, in both logging systems, merged on io. Errors that
     * TrackModalDeclineDisposable matches are swallowed.
     */
    fun trackModalDecline(contentPath: String) {
        val trackModalDeclineCbl = getCentralBusinessLocation(contentPath)
                .flatMapCompletable { (adLogService as AdLogServiceImpl).logRewardedModalDecline(contentPath, it) }

        val trackModalDeclineOld = sessionService.getUserTypeCached().toV2Single().flatMapCompletable {
            logService.logRewardedVideoDecline(contentPath, it).toV2Completable()
        }

        val trackModalDeclineDisposable = Completable.merge(listOf(trackModalDeclineCbl, trackModalDeclineOld))
                .doOnComplete {
                    Timber.tag(TAG).d("Tracked modal decline success")
                }
                .onErrorComplete(TrackModalDeclineDisposable)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe()

        compositeDisposable.add(trackModalDeclineDisposable)
    }

    /**
     * Only responseTime is a constructor property, so equals and hashCode ignore the other fields.
     * responseTime holds the load start in milliseconds until the load succeeds, then the response
     * time in seconds.
     */
    internal data class AdInProgressData(var responseTime: Double) {
        /**
         * Holds 0 until the video starts, then the start in milliseconds; after close it holds the
         * life time in seconds.
         */
        var startTime: Double = 0.toDouble()
        var clicked: Boolean = false
        var started: Boolean = false
        var dismissed: Boolean = false
    }

    /**
     * Subscribes on the calling thread with no scheduler and ignores the result. The disposable is
     * kept so release() can dispose it.
     */
    fun runIncrementDailyPlayCounter() {
        val disposable = (incrementDailyPlayCounterUseCase as IncrementDailyPlayCounterUseCaseImpl).incrementPlayCounter()
                .subscribe()
        compositeDisposable.add(disposable)
    }

    /**
     * Same pattern as the play counter: subscribed on the calling thread and disposed by
     * release().
     */
    fun runIncrementDeclineCounter() {
        val disposable = (incrementDeclineCounterUseCase as IncrementDeclineCounterUseCaseImpl).incrementDeclineCounter()
                .subscribe()
        compositeDisposable.add(disposable)
    }
}
