/*
 * Maps stored user data to its address property; with UserDataImpl that property holds the
 * member's first name.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.persistence.authentication.UserData
import rx.functions.Func1

internal object AppsFlyerAddressCall : Func1<UserData, String> {

    override fun call(data: UserData): String {
        return data.address
    }
}
