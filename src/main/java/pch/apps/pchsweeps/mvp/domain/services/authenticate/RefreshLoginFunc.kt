/*
 * Second step of the refresh chain: casts the fetched UserDetails, logs in with them via
 * loginWithFakeTicket, and emits the resulting ticket string that the next step stores.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import pch.apps.pchsweeps.mvp.model.authentication.UserDetails
import rx.Single
import rx.functions.Func1

internal class RefreshLoginFunc(private val parent: RefreshAuthTicketFunc) : Func1<Any, Single<String>> {
    override fun call(`object`: Any): Single<String> {
        val details = `object` as UserDetails
        return parent.parent.service.loginWithFakeTicket(details)
    }
}
