package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import rx.Completable
import rx.functions.Func1

internal class PasswordSessionResponseCall(private val impl: SessionServiceImpl) : Func1<UserSessionResponse, Completable> {

    override fun call(response: UserSessionResponse): Completable {
        // Thin adapter so the static helper can be passed as an Rx function.
        return SessionServiceImpl.parseAuthTicketOf(impl, response)
    }
}
