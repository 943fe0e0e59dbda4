/*
 * Error handler for the forgot-password flow that rethrows on every path. An
 * RxRequestFailedException is replaced by an RxInvalidForgotPasswordRequest carrying its message,
 * and any other throwable is rethrown unchanged.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidForgotPasswordRequest
import pch.apps.pchsweeps.persistence.exception.RxRequestFailedException
import rx.functions.Action1

internal object ForgotPasswordErrorAction : Action1<Any> {
    override fun call(objectThrowable: Any) {
        val ex = objectThrowable as Throwable

        if (ex is RxRequestFailedException) {
            throw RxInvalidForgotPasswordRequest(ex.message)
        }

        throw ex
    }
}
