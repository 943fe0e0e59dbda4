/*
 * An RxJava 1 function returning the stored user data's email field unchanged.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.persistence.authentication.UserData

import rx.functions.Func1

object GetUserLastName1 : Func1<UserData, String> {
    override fun call(userData: UserData): String {
        return userData.email
    }
}
