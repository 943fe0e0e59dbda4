/*
 * Writes a fetched ASAuthToken for the parent's credentials through the DAO. Only once that write
 * completes does it emit the token string; a failed write ends the Single with its error instead.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.persistence.authentication.model.ASAuthToken

internal class StoreAsAuthTokenFunc(private val parent: GenerateAsAuthTokenFunc) : Function<ASAuthToken, Single<String>> {
    override fun apply(authToken: ASAuthToken): Single<String> {
        return parent.service.mAuthenticateDAO.storeASAuthToken(parent.credentials, authToken)
                .andThen(Single.just(authToken.token))
    }
}
