/*
 * Combines two strings into a UserCredentials, passing the first as gmt and the second as email.
 * All three type values build it the same way, any other type throws, and ZERO, ONE and TWO are
 * shared instances.
 */
package unnamed

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

import rx.functions.Func2

class UserCredentialsCombiner<T1, T2, R>(val type: Int) :
    Func2<String, String, UserCredentials> {
    override fun call(gmt: String, email: String): UserCredentials = when (type) {
        0 -> UserCredentials(gmt, email)
        1 -> UserCredentials(gmt, email)
        2 -> UserCredentials(gmt, email)
        else -> throw NullPointerException()
    }

    companion object {
        @JvmField
        val ZERO = UserCredentialsCombiner<String, String, UserCredentials>(0)

        @JvmField
        val ONE = UserCredentialsCombiner<String, String, UserCredentials>(1)

        @JvmField
        val TWO = UserCredentialsCombiner<String, String, UserCredentials>(2)

    }
}
