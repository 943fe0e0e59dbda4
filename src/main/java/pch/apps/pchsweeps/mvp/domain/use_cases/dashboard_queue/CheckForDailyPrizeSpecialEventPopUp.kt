/*
 * Decides whether the Daily Prize special-event pop-up joins the dashboard queue for a path, and
 * returns a Single of whether it was queued. An empty path returns false at once. Otherwise the
 * RxJava 1 enabled flag is bridged to RxJava 2, and only a true flag leads from EMH credentials to
 * a doubler status that the use case enqueues.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus

import timber.log.Timber

class CheckForDailyPrizeSpecialEventPopUp(private val useCase: EnqueueAllUseCaseImpl) : Function<String, Single<Boolean>> {
    override fun apply(realPathName: String): Single<Boolean> {
        Timber.d("checkForDailyPrizeSpecialEventPopUp realPathName %s", realPathName)

        // An empty string counts as already queued, so no service is called; any non-empty path
        // starts the service chain.
        return when {
            realPathName.isNotEmpty() -> RxJavaInterop.toV2Observable((useCase.dailyPrizeService as DailyPrizeServiceImpl).isDailyPrizeEnabled()).flatMapSingle { enabled: Boolean ->
                with(useCase) {
                    if (enabled) {
                        // Credentials come from the legacy Single, are widened to an observable
                        // and flattened into doubler status; firstOrError keeps only the first
                        // enqueue result and errors if the chain completes without one.
                        RxJavaInterop.toV2Observable((sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH).toObservable()
                                .flatMap { user: UserCredentials -> (dailyPrizeService as DailyPrizeServiceImpl).getDoublerStatusObs(user, false) })
                                .flatMapSingle { status: DoublerStatus -> addDailyPrizeSpecialEventToQueue(realPathName, status) }.firstOrError()
                    } else {
                        Timber.tag(QueueManagerService.TAG).d("Daily Prize Pop Up wasn't added to queue, Daily Prize is disabled!!")
                        // A disabled prize gives a successful false rather than an error.
                        Single.just(false)
                    }
                }
            }.firstOrError()
            else -> {
                Timber.tag(QueueManagerService.TAG).d("Daily Prize Pop Up Special Event to the queue (already added)")
                Single.just(false)
            }
        }
    }
}
