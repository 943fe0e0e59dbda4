/*
 * Default validation of a registration reply: wraps the app data service's AppLoadManager and
 * hands it to ValidateResponseMapper, together with the reply, the error handler and the two mode
 * flags.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.ValidationResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult

import rx.Observable

interface ValidateResponse
{

    // Observable.just reads appLoadManager when this method is called, not when the stream is
    // subscribed. The cast requires an AppDataServiceImpl, and both flags default to false.
    fun  validateResponse(registrationResult : RegistrationResult,
                          appDataService : AppDataService,
                          userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
                          strictMode : Boolean = false, lenientMode : Boolean = false) : Observable<ValidationResult> =
        Observable.just((appDataService as AppDataServiceImpl).appLoadManager)
            .flatMap(ValidateResponseMapper(registrationResult, userRegistrationErrorHandlerService, strictMode, lenientMode))


}
