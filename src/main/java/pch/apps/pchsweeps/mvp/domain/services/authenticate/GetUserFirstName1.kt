/*
 * An RxJava 2 function that returns the stored user data's address field as is.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import io.reactivex.functions.Function

import pch.apps.pchsweeps.persistence.authentication.UserData

object GetUserFirstName1 : Function<UserData, String> {
    override fun apply(userData: UserData): String {
        return userData.address
    }
}
