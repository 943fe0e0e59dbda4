/*
 * Declares how registration validation errors or responses become ValidationResult values, each
 * returned as an RxJava Observable.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler

import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.ValidationResult
import pch.apps.pchsweeps.mvp.model.app_load.RegistrationError
import pch.apps.pchsweeps.mvp.model.authentication.ValidationError
import pch.apps.pchsweeps.mvp.model.authentication.ValidationResponses
import rx.Observable

/**
 * Turns the server's answer to a registration into the errors the forms show.
 */
interface UserRegistrationErrorHandlerService {
    fun validateError(validationError: ValidationError): Observable<ValidationResult>
    /**
     * Unlike validateError, takes a whole ValidationResponses set with an Int-keyed message map
     * whose values may be null, plus address and email presence flags.
     */
    fun validateResponses(validationResponses: ValidationResponses, errorMessages: Map<Int, RegistrationError?>,
                          hasAddress: Boolean, hasEmail: Boolean): Observable<ValidationResult>
}
