/*
 * Given the PSTSUP limit, reads the stored PSTSUP counter through the registration DAO and emits
 * whether the counter has reached that limit. The DAO is reached by casting the use case's
 * registration service and its DAO to their Impl classes, so any other implementation fails with
 * ClassCastException.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy

import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl

import rx.Observable
import rx.functions.Func1

class PstsupTriesCheck( val impl : VerificationPstsupTriesUseCaseImpl) : Func1<Int, Observable<Boolean>>
{
  override  fun  call( limit : Int ) : Observable<Boolean>
  {
      val counter = ((impl.registrationService as RegistrationServiceImpl).registrationDAO as RegistrationDAOImpl).getPSTSUPCounter().toObservable()
      // Handed on as an rx.Observable
      return   RxJavaInterop.toV1Observable(counter, BackpressureStrategy.BUFFER).map(PstsupTriesComparator(limit))
  }
}
