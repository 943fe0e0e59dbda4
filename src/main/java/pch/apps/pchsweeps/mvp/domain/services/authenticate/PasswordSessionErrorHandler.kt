/*
 * Error callback that passes any Throwable to the session service's handleSessionError.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Action1

internal class PasswordSessionErrorHandler(private val impl: SessionServiceImpl) : Action1<Throwable> {

    override fun call(throwable: Throwable) {
        impl.handleSessionError(throwable)
    }
}
