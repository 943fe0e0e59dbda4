/*
 * Turns each loaded AppLoadManager into a Notifications value, using the use case for both delays.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.timer

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.cons.TimeCons

import rx.functions.Func1

class RemainingTimeMapper(
        val useCaseImpl: GetTimerNotificationsUseCaseImpl
) : Func1<AppLoadManager, GetTimerNotificationsUseCase.Notifications> {

    /**
     * The appIdExpiryMillis value is -1 when the app id is null or not in the XXX-YYYYMMDDHH form.
     */
    override fun call(appLoadManager: AppLoadManager) =
            NotificationsImpl(appIdExpiryMillis = useCaseImpl.getAppIdExpiryTime(appLoadManager.appId),
                    dayEndMillis = useCaseImpl.mTrueTime.getMillisUntilMidnight(TimeCons.openMaxHour))

}
