package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.functions.Func1

//region class CheckDailyPrizeRewardsCredentialsFunction
class CheckDailyPrizeRewardsCredentialsFunction<T, R>( val parentStep: CheckDailyPrizeRewardsMapper<*, *>, val appLoadManager: AppLoadManager ) : Func1<Any?, Any?> {

    /**
     * Runs with the EMH credentials and reaches the use case through two parentStep hops. After
     * the cached user type resolves, it hands the use case, AppLoadManager and credentials to
     * CheckMissionsRewardsFunction.
     */
    override fun call(value: Any?): Any {

        val credentials = value as UserCredentials

        val useCase = parentStep.parentStep.useCase

        val service = useCase.sessionService as SessionServiceImpl

        return service.getUserTypeCached2().c().c(CheckMissionsRewardsFunction<Any?, Any?>(useCase, appLoadManager, credentials))
    }
}

//endregion
