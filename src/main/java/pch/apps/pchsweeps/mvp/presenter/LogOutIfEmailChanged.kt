package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

import rx.functions.Func1

/**
 * Checks if the email used by user changed.
 */
internal class LogOutIfEmailChanged(private val email: String?) : Func1<Any?, Any?> {
    /**
     * A null email never triggers logout. Otherwise a stored gmt of "b@x" against an email of
     * "a@x" returns true.
     */
    override fun call(it: Any?): Any {
        val it = it as UserCredentials
        return email != null && it.gmt != email
     }
}
