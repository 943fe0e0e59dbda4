/*
 * Joins the stored address and email fields with one space, so "A" and "B" give "A B".
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.persistence.authentication.UserData

import rx.functions.Func1

object GetUserFullName1 : Func1<UserData, String> {
    override fun call(userData: UserData): String {
        return userData.address + " " + userData.email
    }
}
