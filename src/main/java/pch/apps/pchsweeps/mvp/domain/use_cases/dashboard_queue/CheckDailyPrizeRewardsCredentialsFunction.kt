package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Observable
import rx.functions.Func1

//region class CheckDailyPrizeRewardsCredentialsFunction
class CheckDailyPrizeRewardsCredentialsFunction<T, R>( val parentStep: CheckDailyPrizeRewardsMapper<*, *>, val appLoadManager: AppLoadManager ) : Func1<UserCredentials, Observable<*>> {

    /**
     * Runs with the EMH credentials and reaches the use case through two parentStep hops. After
     * the cached user type resolves, it hands the use case, AppLoadManager and credentials to
     * CheckMissionsRewardsFunc.
     */
    override fun call(credentials: UserCredentials): Observable<*> {

        val useCase = parentStep.parentStep.useCase

        val service = useCase.sessionService as SessionServiceImpl

        return service.getUserTypeCached().toObservable().flatMap(CheckMissionsRewardsFunc(useCase, appLoadManager, credentials))
    }
}

//endregion
