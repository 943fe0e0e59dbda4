/*
 * Turns one ad action into either a rewarded-video offer or an interstitial, chosen by
 * action.rewarded. performAction builds an AdConfiguration from the action and gives rewarded work
 * to a new ExecuteNormalRewardedVideoAdCallback, which reaches back into this controller for its
 * services and preferences. Interstitials are served here in serveInterstitial. The companion
 * holds static helpers that the callback calls with the controller as an explicit argument: the
 * bus tag, reward submission, attempt tracking and reward-result handling. Network and logging
 * work runs as RxJava 1 subscriptions whose Subscription is not kept, so none of it is cancelled
 * here.
 */
package pch.apps.pchsweeps.controllers

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdAttemptEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogRewardedVideoNotOfferedUseCase
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AdConfiguration
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.ad.AdHelper
import pch.apps.pchsweeps.utils.ad.AdHelperImpl
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelperImpl
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

/**
 * Serves the ad an action names: a rewarded video offered through RewardedVideoPopUp, or an
 * interstitial from the action's primary ad server (MoPub, or AppNexus's full-screen banner).
 */
class AdServeController(
        activityHandler: ActivityHandler,
        appPref: AppPref,
        val adHelper: AdHelper,
        val adMoPubInterstitialHelper: AdMoPubInterstitialHelper,
        val adMoPubRewardedVideoHelper: AdMoPubRewardedVideoHelper,
        val userDetailsService: UserDetailsService,
        val sessionService: SessionService,
        val gameService: GameService,
        val tokenBankService: TokenBankService,
        val appDataService: AppDataService,
        val logService: LogService,
        val logAdAttemptEventUseCase: LogAdAttemptEventUseCase,
        val logRewardedVideoNotOfferedUseCase: LogRewardedVideoNotOfferedUseCase
) : ActionControllerImpl(activityHandler, appPref) {

    /**
     * REWARDED goes with the video offer, and INTERSTITIAL goes with both interstitial branches,
     * AppNexus and MoPub.
     */
    enum class AdType(val isRewarded: Boolean) { INTERSTITIAL(false), REWARDED(true) }

    /** The ad server ("MoPub" or "AppNexus") and placement that serve one kind of ad. */
    class AdServerType(val name: String?, val placementId: String, val adType: AdType)

    /**
     * Precondition: presenter must be a non-null PresenterImpl, because both branches cast it and
     * the cast throws on null or on any other presenter type.
     */
    override fun performAction(action: Action, presenter: Presenter<*>?, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        val rewardedAds = AdConfiguration.Builder().set(action, false).build()
        if (action.rewarded) {
            // The rewarded placement id becomes "" when the configuration has none; the callback
            // is made for this one action and runs at once.
            ExecuteNormalRewardedVideoAdCallback(this, AdServerType(rewardedAds.rewardedPrimaryAdserver,
                    rewardedAds.rewardedPrimaryAdserverPlacementId ?: "", AdType.REWARDED),
                    action, presenter as PresenterImpl<*>, rewardedAds, appLoadManager).execute()
        } else {
            // The interstitial placement id falls back twice, first to the monetization manager's
            // default tier and then to "". With no primary placement id and a default tier of
            // "abc", the request uses "abc"; with no monetization manager as well, it uses "".
            serveInterstitial(AdServerType(rewardedAds.primaryAdserver, rewardedAds.primaryAdserverPlacementId
                    ?: appLoadManager.monetizationManager?.mopubDefaultTier?.default ?: "", AdType.INTERSTITIAL),
                    action, presenter as PresenterImpl<*>, appLoadManager)
        }
    }

    /**
     * The attempt is logged before anything is shown, so it is counted even if credentials or the
     * app load fail later. Any server name other than "AppNexus", null included, takes the MoPub
     * branch, and getPathName must not return null because of the !!.
     */
    private fun serveInterstitial(serverType: AdServerType, action: Action, presenter: PresenterImpl<*>, appLoadManager: AppLoadManager) {
        val contentPath = presenter.getPathName()!!
        trackAdAttemptFor(this, serverType.name ?: "", serverType.placementId, action._actionName, contentPath, true)
        if (serverType.name == "AppNexus") {
            // This timeout is read from the app load manager that was passed in, not a reloaded
            // one, and it must map to a non-null value.
            val timeout = MopubRenderTimeoutMapper.instance.call(appLoadManager)!!
            // Both credential types must arrive before the banner is shown. If either fails, zip
            // fails and AdServeFailureEventPublisher gets the error. The banner call then runs on
            // the main thread.
            Single.zip(sessionService.getCredentials(SessionService.CredentialsType.EMH),
                    sessionService.getCredentials(SessionService.CredentialsType.PLAIN)) { emh: UserCredentials, plain: UserCredentials -> Pair(emh, plain) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (emh, plain) ->
                        (adHelper as AdHelperImpl).showAppNexusBanner(false, emh.gmt, serverType.placementId, action.screenOrientation,
                                appPref.getUserAge(), appPref.getUserTitle(), contentPath, action._actionName, plain.gmt, serverType.adType, false, timeout)
                    }, AdServeFailureEventPublisher(serverType, contentPath, presenter))
        } else {
            // MoPub's render timeout comes from the app load as it stands now, 5 s when that can't be had
            appDataService.loadAppLoadManager(false, false).toSingle().map(MopubRenderTimeoutMapper.instance)
                    .onErrorReturn(MopubRenderTimeoutFallback.instance)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ (adMoPubInterstitialHelper as AdMoPubInterstitialHelperImpl)
                            .showInterstitial(serverType.placementId, serverType.adType, contentPath, action._actionName, it!!) }, MopubTimeoutErrorLogger.instance)
        }
    }

    companion object {
        /**
         * The simple class name is the sender tag for the dispatches to AdHelperEventBus made here
         * and in ExecuteNormalRewardedVideoAdCallback.
         */
        @JvmStatic
        fun myTag(): String = AdServeController::class.java.simpleName

        @JvmStatic
        fun getTokenBankService(controller: AdServeController) = controller.tokenBankService

        @JvmStatic
        fun getRewardedVideoHelper(controller: AdServeController) = controller.adMoPubRewardedVideoHelper

        /** Grants the video's reward: the token id is scored with the timeout as its score. */
        @JvmStatic
        fun getTokenRewardSingle(controller: AdServeController, tokenId: String, timeout: String): Single<TokenRewardResult> =
                controller.sessionService.getCredentials(SessionService.CredentialsType.EMH)
                        .flatMap { controller.gameService.submitScore2(it, tokenId, timeout).toSingle() }

        /** Logs the attempt to show an ad, and the ad unit in the catch-all count of those displayed. */
        @JvmStatic
        fun trackAdAttemptFor(controller: AdServeController, provider: String, adUnitId: String, actionName: String, contentPath: String, isInterstitial: Boolean) {
            // Two independent streams start here: the attempt event and the catch-all ad-unit
            // count. Each runs on an io thread and neither waits for the other. A failure in one
            // is logged and completed away, without touching the other or the ad.
            RxJavaInterop.toV1Completable(controller.logAdAttemptEventUseCase.track(AdBaseData(isInterstitial, provider, adUnitId), actionName, contentPath))
                    .onErrorComplete(AdAttemptErrorLogger.instance)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
            // The cached user type is looked up first; the count is logged only after it arrives.
            controller.sessionService.getUserTypeCached().flatMapCompletable { controller.logService.logCatchAllAdUnitDisplayed(it) }
                    .onErrorComplete(CatchAllAdUnitErrorLogger.instance)
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }

        /**
         * A reward over the daily limit is reported on the ad bus, and the video is not shown.
         */
        @JvmStatic
        fun handleRewardResultFor(controller: AdServeController, serverType: AdServerType, action: Action, result: TokenRewardResult,
                                  contentPath: String, failOverToInterstitial: Boolean, placementId: String) {
            Timber.d("Reward for %s: %s", placementId, result.status)
            // Only OK returns early. Every other status, not only a limit overrun, is reported as
            // AD_REWARD_LIMIT_EXCEEDED below.
            if (result.status == TokenRewardResult.Status.OK) return
            // The provider is always given as "MoPub", whatever serverType.name holds; only
            // serverType.adType is taken from the server type.
            val builder = AdEvent.Builder().setAdInfo(false, serverType.adType, "MoPub", placementId, action._actionName, contentPath)
                    .setActionType(AdEvent.AdActionType.AD_REWARD_LIMIT_EXCEEDED)
            // The caller's fail-over flag is carried on the event unchanged.
            builder.failOverToInterstitial = failOverToInterstitial
            AdHelperEventBus.getInstance().dispatchEvent(builder.build(), myTag())
        }
    }
}
