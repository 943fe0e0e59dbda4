/*
 * Second step of the daily prize rewards chain. For the loaded AppLoadManager it requests the EMH
 * credentials from the use case's session service. It passes them, together with this step and the
 * manager, to CheckDailyPrizeRewardsCredentialsFunction.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Observable
import rx.functions.Func1

//region class CheckDailyPrizeRewardsMapper
class CheckDailyPrizeRewardsMapper<T, R>( val parentStep: CheckDailyPrizeRewardsFunction<*, *> ) : Func1<AppLoadManager, Observable<*>> {

    override fun call(appLoadManager: AppLoadManager): Observable<*> {

        // Throws ClassCastException if the session service is not a SessionServiceImpl.
        val service = parentStep.useCase.sessionService as SessionServiceImpl

        return service
                .getCredentials(SessionService.CredentialsType.EMH)
                .toObservable()
                .flatMap(CheckDailyPrizeRewardsCredentialsFunction<Any?, Any?>(this, appLoadManager))
    }
}

//endregion
