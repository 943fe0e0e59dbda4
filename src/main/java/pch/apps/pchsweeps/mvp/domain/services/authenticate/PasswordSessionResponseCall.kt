package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import rx.functions.Func1

/**
 * The auth ticket of a password call's session response (the `.map` step of changePassword and
 * setPasswordNoEmail); throws when the response is not valid.
 */
internal class PasswordSessionResponseCall(private val impl: SessionServiceImpl) : Func1<UserSessionResponse, String> {

    override fun call(response: UserSessionResponse): String = impl.parseAuthTicket(response)
}
