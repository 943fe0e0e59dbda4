/*
 * Builds up to two initials from the first characters of the stored address and email fields,
 * skipping whichever is empty.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import android.text.TextUtils

import pch.apps.pchsweeps.persistence.authentication.UserData

import rx.functions.Func1

object GetUserInitials1 : Func1<UserData, String> {
    override fun call(userData: UserData): String {
        val firstName = userData.address
        val lastName = userData.email
        // For example, "Ann" with an empty email gives "A", and both empty give an empty string.
        var initial = ""
        if (!TextUtils.isEmpty(firstName)) {
            initial += firstName.substring(0, 1)
        }

        if (!TextUtils.isEmpty(lastName)) {
            initial += lastName.substring(0, 1)
        }

        return initial
    }
}
