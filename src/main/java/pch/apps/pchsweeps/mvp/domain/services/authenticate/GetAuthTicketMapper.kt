/*
 * Acts as an RxJava function that fetches an AS auth token for the given credentials and passes it
 * through CachedAsAuthTokenFunc. It then emits the original credentials instead of the token.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import io.reactivex.Single
import io.reactivex.functions.Function

import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl

class GetAuthTicketMapper(val sessionService: SessionService) :
    Function<UserCredentials, Single<UserCredentials>> {
    override fun apply(credentials: UserCredentials): Single<UserCredentials> {
        // Empty credentials are passed on as null
        val validCredentials = if (credentials.gmt.isEmpty())
            null
        else (credentials)
        // Casts to the concrete session and DAO classes, so any other SessionService or DAO
        // implementation throws ClassCastException here.
        return ((sessionService as SessionServiceImpl).mAuthenticateDAO as AuthenticateDAOImpl)
            .getASAuthToken(validCredentials)
            .flatMap(
                CachedAsAuthTokenFunc(sessionService, credentials)
            ).map(
                ReturnCredentials(credentials)
            )
    }
}
