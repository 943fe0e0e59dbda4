/*
 * The offer takes two calls. execute decides whether to offer at all and passes the popup a
 * callback, and that callback later calls showRewardedVideo with the ad unit id it receives. The
 * getters read serverType, action and appLoadManager on each access, so they reflect the current
 * state of those objects. The RxJava operators are separate classes built with this object, which
 * is how they reach the controller, action and configuration.
 */
package pch.apps.pchsweeps.controllers

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AdConfiguration
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelperImpl
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.RewardedAdFailureAction

/**
 * One offer of a rewarded video: within the daily play and decline limits the popup offers it;
 * once accepted the reward is granted, the token balance fetched and the video shown.
 */
class ExecuteNormalRewardedVideoAdCallback(
        val controller: AdServeController,
        val serverType: AdServeController.AdServerType,
        val action: Action,
        val presenter: PresenterImpl<*>,
        val rewardedAds: AdConfiguration,
        val appLoadManager: AppLoadManager
) {
    val placementId: String get() = serverType.placementId
    val actionName: String get() = action._actionName
    val adType: AdServeController.AdType get() = serverType.adType
    /**
     * A missing rewarded-ads config gives "0" tokens.
     */
    val tokens: String get() = (appLoadManager.v26Config?.rewardedAds?.tokens ?: 0L).toString()

    fun execute() {
        val limits = appLoadManager.v26Config?.rewardedAds
        val reason = when {
            // Play is checked first, so when both counters are over, the reason is PlayLimit. A
            // missing limit counts as Int.MAX_VALUE. Because the test is >=, a play limit of 3
            // already blocks the offer when the counter reaches 3.
            controller.appPref.getRewardedDailyPlayCounter() >= (limits?.dailyPlayLimit ?: Int.MAX_VALUE) -> "PlayLimit"
            controller.appPref.getRewardedDeclineLimitCounter() >= (limits?.dailyIncentDeclineLimit ?: Int.MAX_VALUE) -> "DeclineLimit"
            else -> null
        }
        if (reason != null) {
            RxJavaInterop.toV1Completable(controller.logRewardedVideoNotOfferedUseCase.track(presenter.getPathName()!!, reason))
                    .onErrorComplete(RewardedVideoNotOfferedErrorLogger.instance).subscribeOn(Schedulers.io()).subscribe()
            val builder = AdEvent.Builder().setAdInfo(false, adType, "MoPub", placementId, actionName, presenter.getPathName()!!)
                    .setActionType(AdEvent.AdActionType.AD_LOAD_FAILED)
            // The fail-over flag depends on which limit was hit, and a null setting counts as
            // false.
            builder.failOverToInterstitial = (if (reason == "PlayLimit") rewardedAds.failOverToInterstitialIfOverPlayLimitExceeded
                    else rewardedAds.failOverToInterstitialIfOverDeclineLimit) ?: false
            AdHelperEventBus.getInstance().dispatchEvent(builder.build(), AdServeController.myTag())
            // Returning here means the popup is not shown for this action.
            return
        }
        (controller.adMoPubRewardedVideoHelper as AdMoPubRewardedVideoHelperImpl).preShowRewardedVideo(placementId, adType,
                presenter.getPathName()!!, actionName, tokens, controller.appPref.getUserFirstName(),
                rewardedAds.failOverToInterstitialIfNoCache ?: false) { _, adUnitId -> showRewardedVideo(adUnitId) }
    }

    fun showRewardedVideo(adUnitId: String) {
        // Single.just and the timeout lookup run at once on the calling thread, before subscribeOn
        // moves the rest to io. The filter drops any status but OK; then no credentials or balance
        // are fetched and neither subscriber callback runs. Errors at any stage go to
        // RewardedAdFailureAction.
        Single.just(limitsRewardArticle()).flatMap(TokenRewardSingleSource(this, MopubRenderTimeoutMapper.instance.call(appLoadManager)))
                .doOnSuccess(NormalRewardedVideoResultHandler(this))
                .toObservable().filter { it.status == TokenRewardResult.Status.OK }
                .flatMapSingle { controller.sessionService.getCredentials(SessionService.CredentialsType.EMH) }
                .flatMapSingle(TokenBalanceFetcher(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AdMoPubAttemptTracker(this, adUnitId), RewardedAdFailureAction<Any>(0, this, adUnitId)::call)
    }

    /**
     * A missing reward article becomes the string "null", because toString is called on a nullable
     * value.
     */
    private fun limitsRewardArticle() = appLoadManager.v26Config?.rewardedAds?.rewardArticle.toString()
}
