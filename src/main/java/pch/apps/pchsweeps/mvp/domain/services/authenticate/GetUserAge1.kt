/*
 * An RxJava 2 function that maps stored user data to its regionId field, returned unchanged.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import io.reactivex.functions.Function

import pch.apps.pchsweeps.persistence.authentication.UserData

object GetUserAge1:Function<UserData, Int> {
    override fun apply(userData: UserData): Int {
        return userData.regionId
    }
}
