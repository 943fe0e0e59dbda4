/*
 * Third upgrade step: turns the auth ticket into the upgrade result. A null or empty ticket,
 * including the empty fallback from a failed fetch, ends the chain at once with
 * UpgradeAccountResult(false, false) and no patch call. Otherwise it patches the mini registration
 * with the stored first and last names through the DAO, maps the reply with
 * UpgradeToMiniRegPlusMapper and hands it to UpgradeRegistrationResultMapper, passing itself so
 * that later steps can reach the use case.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy

import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.UpgradeToMiniRegPlusMapper
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.UpgradeAccountResult
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl

import rx.Observable
import rx.functions.Func1

class UpgradeFirstNameMapper(val impl: UpgradeToMiniRegPlusUseCaseImpl, val firstName: String, val lastName : String) : Func1<String?, Observable<UpgradeAccountResult>>
{
    override  fun call( authTicket : String?) : Observable<UpgradeAccountResult>
    {
       if (authTicket.isNullOrEmpty())
       {
           return Observable.just(UpgradeAccountResult(false, false))
       }
       val registrationService = impl.registrationService as RegistrationServiceImpl
       val upgradeObservable = (registrationService.registrationDAO as RegistrationDAOImpl)
           .patchMiniRegistration(authTicket, firstName, lastName)
           .map(UpgradeToMiniRegPlusMapper)
           .toObservable()
       // Handed on as an rx.Observable
       return RxJavaInterop.toV1Observable(upgradeObservable, BackpressureStrategy.BUFFER).flatMap(UpgradeRegistrationResultMapper(this))
    }
}
