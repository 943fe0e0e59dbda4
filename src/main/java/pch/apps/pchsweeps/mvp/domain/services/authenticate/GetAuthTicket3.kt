/*
 * Maps a session response to its auth ticket for an RxJava 1 chain; a null ticket throws
 * NullPointerException and fails the chain.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse

import rx.functions.Func1

object GetAuthTicket3 : Func1<UserSessionResponse, String> {
    override fun call(response: UserSessionResponse): String {
        // strict nonnull
        return response.authTicket!!
    }
}
