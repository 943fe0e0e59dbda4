/*
 * Supplies the stored access token's string as the result of an RxJava 1 Func0, or an empty string
 * when the token is null.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.persistence.authentication.AccessToken
import rx.functions.Func0

internal class AccessTokenSupplier(private val token: AccessToken) : Func0<Any> {
    override fun call(): Any {
        return token.token ?: ""
    }
}
