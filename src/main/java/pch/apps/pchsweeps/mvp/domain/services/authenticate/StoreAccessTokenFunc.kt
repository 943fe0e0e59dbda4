/*
 * Persists a newly obtained AccessToken through the authentication DAO, bridging the RxJava 2
 * Completable to RxJava 1. Only after storage completes does it emit the token's string via
 * AccessTokenSupplier, or an empty string if the token is null.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.persistence.authentication.AccessToken
import rx.functions.Func1

internal class StoreAccessTokenFunc(private val parent: GetAccessTokenFunc) : Func1<Any, Any> {
    override fun call(objectToken: Any): Any {
        val newAccessToken = objectToken as AccessToken
        return RxJavaInterop.toV1Completable(parent.service.mAuthenticateDAO.storeAccessToken(newAccessToken))
                .toSingle(AccessTokenSupplier(newAccessToken))

    }
}
