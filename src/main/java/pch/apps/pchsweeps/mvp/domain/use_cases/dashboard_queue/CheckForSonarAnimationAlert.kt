/*
 * Runs once the sonar animation flag is known. It logs that the daily prize alert was shown, even
 * when the flag is false, then hands pathName and the flag to addSonarAnimationToQueue, whose
 * Single becomes the result.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl

class CheckForSonarAnimationAlert(val outer: CheckForSonarAnimationStep,
                                  val pathName:String) : Function<Boolean, Single<Boolean>> {

    /**
     * Errors for which logAlertError returns true end the log step normally, so queuing still
     * happens; other errors fail the Single and skip queuing.
     */
    override fun apply(sonarAnimationEnabled: Boolean): Single<Boolean> {
        // bridges the RxJava 1 completable to RxJava 2
        return  RxJavaInterop.toV2Completable(((outer.useCase.dailyPrizeService as DailyPrizeServiceImpl)
                .logService as LogServiceImpl).logDailyPrizeAlertShown()
                .onErrorComplete { DailyPrizeServiceImpl.logAlertError(it) })
                .andThen((outer.useCase.addSonarAnimationToQueue(pathName,sonarAnimationEnabled)))
    }
}
