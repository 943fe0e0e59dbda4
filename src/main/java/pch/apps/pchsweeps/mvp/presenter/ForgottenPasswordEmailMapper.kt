package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

import rx.functions.Func1

/**
 * Maps plain credentials object to the email address.
 */
internal object ForgottenPasswordEmailMapper : Func1<Any?, Any?> {
    /**
     * The input must be UserCredentials, otherwise ClassCastException.
     */
    override fun call(it: Any?): Any? {
        val it = it as UserCredentials
        return it.email
    }
}
