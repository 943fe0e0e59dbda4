/*
 * Handles app refresh events. A midnight refresh clears the dashboard queue on the IO scheduler,
 * and any other refresh type restarts the ad decline counter through ClearAdCacheCallable. Either
 * way the resulting subscription is handed to the presenter, and placements are preloaded unless
 * the presenter is suppressed. The event is then marked used so that AppRefreshVolatileFilter
 * drops it afterward.
 */
package pch.apps.pchsweeps.mvp.presenter

import com.robinhood.ticker.TickerUtils.toV1Completable

import pch.apps.pchsweeps.eventbus.AppRefreshEventBus
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.ClearQueueUseCaseImpl
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelperImpl

import rx.Completable
import rx.Observable
import rx.Subscription
import rx.functions.Action1
import rx.schedulers.Schedulers

import unnamed.SubscriptionAction

class AppRefreshSubscriber(val presenter: MainActivityPresenterImpl,
                           val tag: String) : Action1<AppRefreshEventBus.AppRefreshEvent> {
    override fun call(t: AppRefreshEventBus.AppRefreshEvent) {
        // An error anywhere in the queue-clearing chain goes to ClearQueueErrorHandler, which logs
        // it under this subscriber's tag.
        val subscription: Subscription = if (t.refreshType == AppRefreshEventBus.AppRefreshEvent.RefreshType.MID_NITE_REFRESH) {
            ((presenter.clearQueueUseCase as ClearQueueUseCaseImpl).queueManagerService as QueueManagerServiceImpl).clearQueue().toV1Completable()
                    .andThen(Completable.fromAction(SubscriptionAction(0, this)))
                    .subscribeOn(Schedulers.io())
                    .subscribe(SubscriptionAction(1, this), ClearQueueErrorHandler(this))
        } else {
            Observable.fromCallable(ClearAdCacheCallable(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe()
        }

        // Both branches produce a subscription, and the presenter is given it whichever branch
        // ran.
        presenter.addSubscription(subscription)

        if (!presenter.suppressed) {
            (presenter.adMoPubRewardedVideoHelper as AdMoPubRewardedVideoHelperImpl).preloadPlacements()
        }

        //setting the used flag after everything should prevent reprocessing
        t.used = true
    }
}
