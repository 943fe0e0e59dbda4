/*
 * Maps any Boolean or null authentication result to the constant label "AUTHENTICATED"; a
 * non-Boolean input fails the cast.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func1

internal object AuthenticatedLabelFunc8 : Func1<Any?, Any> {
    override fun call(objectAuthenticated: Any?): Any {
        val authenticated = objectAuthenticated as Boolean?
        return "AUTHENTICATED"
    }
}
