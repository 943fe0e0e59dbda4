/*
 * Given a UUID, fetches a fresh ASAuthToken for the held credentials from the authentication DAO.
 * It then chains StoreAsAuthTokenFunc, which reads this object's service and credentials fields to
 * persist the token and emit its string.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import io.reactivex.Single
import io.reactivex.functions.Function

internal class GenerateAsAuthTokenFunc(val service: SessionServiceImpl, val credentials: UserCredentials) : Function<String, Single<String>> {
    override fun apply(uuid: String): Single<String> {
        return service.mAuthenticateDAO.fetchASAuthToken(credentials, uuid)
                .flatMap(StoreAsAuthTokenFunc(this))
    }
}
