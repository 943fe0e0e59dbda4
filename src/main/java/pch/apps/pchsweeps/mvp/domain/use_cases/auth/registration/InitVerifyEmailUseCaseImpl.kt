/*
 * Requests email verification for a reference code. It loads the app load config, takes
 * validateEmailUrl from its v26Config general section, and passes the code and URL to the
 * registration DAO's initEmailVerify. The result of that call becomes the returned Boolean stream.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.BackpressureStrategy
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.persistence.authentication.RegistrationDAOImpl
import rx.Observable
import rx.functions.Func1

class InitVerifyEmailUseCaseImpl (
    val appDataService: AppDataService,
    val registrationService: RegistrationService
) : InitVerifyEmailUseCase {

    /**
     * Throws NullPointerException when v26Config is null, so the stream fails instead of sending
     * an empty URL.
     */
    private object ValidateEmailUrlSelector: Func1<Any, Any> {
        override fun call(t: Any?): Any? {
            return (t as AppLoadManager).v26Config!!._general.validateEmailUrl
        }
    }

    /**
     * Both services must be the concrete Impl classes, and the registration service's
     * registrationDAO must be a RegistrationDAOImpl. Otherwise the first cast throws at call time
     * and the others throw inside the stream.
     */
    override fun verifyEmail(refCode: String): Observable<Boolean> {
        return (appDataService as AppDataServiceImpl).loadAppLoadManager(false, false)
            .map(ValidateEmailUrlSelector)
            .flatMap {validateEmailUrl ->
                val registrationServiceImpl = registrationService as RegistrationServiceImpl
                // Converts the RxJava 2 stream of the DAO into the RxJava 1 stream returned here
                RxJavaInterop.toV1Observable(
                    (registrationServiceImpl.registrationDAO as RegistrationDAOImpl)
                        .initEmailVerify(refCode, validateEmailUrl as String)
                        .toObservable(), BackpressureStrategy.BUFFER
                )
            }
    }
}
