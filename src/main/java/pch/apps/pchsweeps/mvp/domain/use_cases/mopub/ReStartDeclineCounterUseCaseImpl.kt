package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import timber.log.Timber

/**
 * The counters belong to the app id they were counted under (IncrementDeclineCounterUseCaseImpl
 * stores it): when the app id has changed, or a new sweeps chain starts, they start again.
 */
class ReStartDeclineCounterUseCaseImpl(val preferences: AppPref) : ReStartDeclineCounterUseCase {

    override fun restartDeclineCounterIfNeeded(isOnSweepsChain: Boolean): Completable = Completable.fromAction {
        val prefs = preferences as AppPrefImpl
        if (isOnSweepsChain || prefs.getRewardedDeclineCounterAppId() != prefs.getSpAppId()) {
            prefs.setRewardedDeclineCounterAppId(prefs.getSpAppId())
            prefs.setRewardedDeclineLimitCounter(0)
            prefs.setRewardedDailyPlayCounter(-1)
            Timber.d("Rewarded decline and play counters restarted")
        }
    }
}
