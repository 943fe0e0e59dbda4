/*
 * Unpacks a UserSessionResponse and hands its auth ticket and user details to the service's
 * processLoginResponse, returning that call's result as the next stream value.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import rx.functions.Func1

internal class StoreLoginSessionFunc(private val service: SessionServiceImpl) : Func1<Any, Any> {
    override fun call(responseObject: Any): Any {
        val response = responseObject as UserSessionResponse
        return service.processLoginResponse(response.authTicket, response.details)
    }

}
