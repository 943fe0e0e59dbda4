/*
 * Discards the incoming string and emits the credentials given at construction.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import io.reactivex.functions.Function

class ReturnCredentials(
    private val credentials: UserCredentials
) : Function<String, UserCredentials> {
    override fun apply(it: String) = credentials
}
