/*
 * Checks a forgot-password response. Unless details, validationResponses and isValid are all
 * present and isValid is true, it throws RxInvalidForgotPasswordRequest; a valid response maps to
 * Unit.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidForgotPasswordRequest
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import rx.functions.Func1

internal object ValidateForgotPasswordFunc : Func1<Any, Any> {
    override fun call(objectSession: Any): Any {
        val session = objectSession as UserSessionResponse


        // Comparing with != true treats a null anywhere in the safe-call chain the same as false,
        // so missing data is rejected.
        if (session.details?.validationResponses?.isValid != true) {
            throw RxInvalidForgotPasswordRequest("InvalidForgotPasswordRequest")
        }

        return Unit
    }
}
