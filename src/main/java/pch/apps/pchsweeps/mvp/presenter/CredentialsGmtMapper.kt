/*
 * Pulls the gmt field out of user credentials so it can serve as the promo lookup key.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

import rx.functions.Func1

object CredentialsGmtMapper : Func1<UserCredentials, String> {
    override fun call(credentials: UserCredentials): String = credentials.gmt
}
