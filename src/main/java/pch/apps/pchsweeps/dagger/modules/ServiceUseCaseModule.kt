/*
 * Supplies Dagger with the timer-notifications use case, built from AppDataService, SessionService
 * and MyTrueTime.
 */
package pch.apps.pchsweeps.dagger.modules

import dagger.Module
import dagger.Provides
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.use_cases.timer.GetTimerNotificationsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.timer.GetTimerNotificationsUseCaseImpl
import pch.apps.pchsweeps.utils.MyTrueTime

@Module
class ServiceUseCaseModule {

    /**
     * This provider is unscoped, so each injection builds a new GetTimerNotificationsUseCaseImpl,
     * and callers depend only on the interface.
     */
    @Provides
    fun createGetTimerNotificationsUseCase(appDataService: AppDataService,
                                           sessionService: SessionService,
                                           myTrueTime: MyTrueTime): GetTimerNotificationsUseCase =
        GetTimerNotificationsUseCaseImpl(appDataService, sessionService, myTrueTime)
}
