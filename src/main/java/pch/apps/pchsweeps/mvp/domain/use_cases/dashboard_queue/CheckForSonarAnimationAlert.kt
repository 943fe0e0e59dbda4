package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl

/**
 * Logs that the daily prize alert was shown, then enqueues the sonar animation.
 */
class CheckForSonarAnimationAlert(val outer: CheckForSonarAnimationStep,
                                  val pathName:String) : Function<Boolean, Any> {

    /**
     * The flag is not tested here; both true and false are passed on to enqueueSonarAnimation.
     */
    override fun apply(sonarAnimationEnabled: Boolean): Any {
        // bridges the RxJava 1 completable to RxJava 2
        return  TickerUtils.a(((outer.useCase.mDailyPrizeService as DailyPrizeServiceImpl)
                .logService as LogServiceImpl).logDailyPrizeAlertShown()
                .a(DailyPrizeServiceImpl::logAlertError))
                .a((outer.useCase.enqueueSonarAnimation(pathName,sonarAnimationEnabled)))
    }
}
