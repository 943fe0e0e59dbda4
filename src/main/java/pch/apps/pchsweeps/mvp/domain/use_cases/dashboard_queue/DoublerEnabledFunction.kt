/*
 * Decides whether the doubler step joins the dashboard queue. When the incoming flag is true, it
 * fetches credentials and asks the daily prize service for the doubler status with them. It
 * enqueues the given path only if that status is ENABLED, and in every other case it emits false.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import android.os.Bundle

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus

import timber.log.Timber

/**
 * The services and addToQueue are reached through owner.useCase, and its services are cast to
 * SessionServiceImpl and DailyPrizeServiceImpl, so any other implementation throws
 * ClassCastException.
 */
internal class DoublerEnabledFunction(private val owner:CheckDoublerStatusFunction<*, *>, private val realPathName:String) : Function<Boolean, SingleSource<Boolean>> {
    override fun apply(isDPEnabled: Boolean): SingleSource<Boolean> {
        if(isDPEnabled) {
            val observable = (owner.useCase.sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH)
                    .toObservable()
                    .flatMap { credentials: UserCredentials -> (owner.useCase.dailyPrizeService as DailyPrizeServiceImpl).getDoublerStatusObs(credentials, true) }
            // The credentials chain is an RxJava 1 observable and is converted to RxJava 2 here,
            // and singleOrError makes the result fail unless exactly one doubler status is
            // emitted.
            return RxJavaInterop.toV2Observable(observable)
                    .flatMapSingle { doublerStatus: DoublerStatus ->
                        if(doublerStatus === DoublerStatus.ENABLED) {
                            Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("Doubler added to queue!!")
                            owner.useCase.addToQueue(realPathName, Bundle.EMPTY)
                        } else {
                            Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("Doubler NOT added to queue, doubler status: %s!!", doublerStatus)
                            Single.just(false)
                        }
                    }
                    .singleOrError()

        } else {
            Timber.tag(QueueManagerService.QUEUE_MANAGER_TAG).d("Doubler NOT added to queue, isDPEnabled disabled!!")
            return Single.just(false)
        }
    }
}
