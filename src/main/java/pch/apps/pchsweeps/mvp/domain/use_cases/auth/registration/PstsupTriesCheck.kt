package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import com.robinhood.ticker.TickerUtils

import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl

import rx.Observable
import rx.functions.Func1

class PstsupTriesCheck( val impl : VerificationPstsupTriesUseCaseImpl) : Func1<Int, Observable<Boolean>>
{
  /**
   * Emits true when the stored pstsup counter is at or above limit; the service and DAO must be
   * their Impl classes.
   */
  override  fun  call( limit : Int ) : Observable<Boolean>
  {
      val counter = ((impl.registrationService as RegistrationServiceImpl).registrationDAO as RegistrationDAOImpl).pstsupCounter.toObservable()
      // Handed on as an rx.Observable
      return   TickerUtils.b(counter).f(PstsupTriesComparator(limit))
  }
}
