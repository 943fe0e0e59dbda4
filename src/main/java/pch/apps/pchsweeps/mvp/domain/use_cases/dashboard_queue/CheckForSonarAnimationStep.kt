/*
 * Checks whether the sonar animation should be queued for a path name. A non-empty name reads the
 * animated-button flag from the daily prize service and passes it to CheckForSonarAnimationAlert.
 * An empty name means the entry is already queued, so only a log message is produced.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import app.sdk.bridge.SdkCallBridge
import timber.log.Timber

class CheckForSonarAnimationStep(val useCase: EnqueueAllUseCaseImpl) : Function<String, Single<Boolean>> {

    override fun apply(realPathName: String): Single<Boolean> {
        Timber.d("checkForSonarAnimation realPathName %s",realPathName)
        return if(realPathName.length > 0){
            // bridges the RxJava 1 flag stream to RxJava 2
            (useCase.dailyPrizeService as DailyPrizeServiceImpl)
                    .isAnimatedBtnEnabled()
                    .flatMapSingle(CheckForSonarAnimationAlert(this, realPathName))
                    .firstOrError()
        }else{
            SdkCallBridge.logAndWrap(Timber.tag(QueueManagerService.TAG),
                    "Not Adding checkForSonarAnimation to the queue(Already added)", arrayOf<Any>(), false)
        }
    }
}
