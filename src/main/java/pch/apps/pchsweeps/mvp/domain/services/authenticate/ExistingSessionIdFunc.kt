/*
 * Extracts the email from a UserCredentials value and emits it; any other input type fails the
 * cast.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func1

internal object ExistingSessionIdFunc : Func1<Any, Any> {
    override fun call(objectCredentials: Any): Any {
        return (objectCredentials as UserCredentials).email
    }
}
