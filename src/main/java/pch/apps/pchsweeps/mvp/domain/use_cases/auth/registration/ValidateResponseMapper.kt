/*
 * Validates a registration reply against the loaded app config. When the reply carries no
 * validationError, its member detail validation responses are checked using the config's
 * registration error messages and the two mode flags; otherwise the error handler judges the error
 * on its own. Both paths go through UserRegistrationErrorHandlerServiceImpl, so the service must
 * be that class.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration

import java.util.LinkedHashMap

import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.ValidationResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.Observable
import rx.functions.Func1

class ValidateResponseMapper(
    val registrationResult: RegistrationResult,
    val service: UserRegistrationErrorHandlerService,
    val strictMode: Boolean,
    val lenientMode: Boolean
) : Func1<AppLoadManager, Observable<ValidationResult>> {

    override fun call(m: AppLoadManager): Observable<ValidationResult> {
        return if (registrationResult.validationError == null) {
            // The !! throws inside the stream if a reply without a validation error has no member
            // details.
            val validationResponseList = registrationResult.memberDetailResponse!!.validationResponses
            // A null anywhere along gameData, _appData or _v26_Config gives an empty message map,
            // so validation still runs, just with no config messages.
            val responseToString = m.gameData?._appData?._v26_Config?.registrationErrorMessages
                ?: LinkedHashMap()
            (service as UserRegistrationErrorHandlerServiceImpl).validateResponses(
                validationResponseList,
                responseToString, strictMode, lenientMode
            )
        } else {
            (service as UserRegistrationErrorHandlerServiceImpl).validateError(registrationResult.validationError)
        }
    }
}
