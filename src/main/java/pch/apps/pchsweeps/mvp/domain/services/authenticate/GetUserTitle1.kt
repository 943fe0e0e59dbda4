/*
 * An RxJava 1 function returning the stored title unchanged, without the gender mapping
 * GetUserData11 applies.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.persistence.authentication.UserData

import rx.functions.Func1

object GetUserTitle1 : Func1<UserData, String> {
    override fun call(userData: UserData): String {
        var userTitle = userData.title
        return userTitle
    }
}
