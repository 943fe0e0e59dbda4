/*
 * Runs on the IO scheduler for non-midnight refreshes and restarts the rewarded video decline
 * counter, passing false.
 */
package pch.apps.pchsweeps.mvp.presenter

import java.util.concurrent.Callable

import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelperImpl

/**
 * @param parent an outer class instance
 */
class ClearAdCacheCallable(val parent: AppRefreshSubscriber) : Callable<Unit> {
    override fun call() {
        (parent.presenter.adMoPubRewardedVideoHelper as AdMoPubRewardedVideoHelperImpl).restartDeclineCounter(false)
    }

}
