package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import com.robinhood.ticker.TickerUtils

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus

import timber.log.Timber

/**
 * Decides whether the daily prize special event goes on the queue. An empty path name means it is
 * already queued, so the result is false with no service calls.
 */
class CheckForDailyPrizeSpecialEventPopUp(private val useCase: EnqueueAllUseCaseImpl) : Function<String, Single<Boolean>> {
    override fun apply(realPathName: String): Single<Boolean> {
        Timber.d("checkForDailyPrizeSpecialEventPopUp realPathName %s", realPathName)

        return when {
            realPathName.isNotEmpty() -> TickerUtils.a(useCase.mDailyPrizeService.isDailyPrizeEnabled).c { enabled: Boolean ->
                with(useCase) {
                    // Credentials and doubler status are fetched only when daily prize is enabled;
                    // otherwise the result is false at once.
                    if (enabled) {
                        TickerUtils.a(mSessionService.getCredentials(SessionService.CredentialsType.EMH).c()
                                .c { user: UserCredentials -> mDailyPrizeService.getDoublerStatusObs(user, false) })
                                .c { status: DoublerStatus -> enqueueDailyPrizeSpecialEvent(realPathName, status) }.e()
                    } else {
                        Timber.tag(QueueManagerService.TAG).a("Daily Prize Pop Up wasn't added to queue, Daily Prize is disabled!!")
                        Single.just(false)
                    }
                }
            }.e()
            else -> {
                Timber.tag(QueueManagerService.TAG).a("Daily Prize Pop Up Special Event to the queue (already added)")
                Single.just(false)
            }
        }
    }
}
