/*
 * Refresh-chain step that stores the auth ticket returned by login as the access token, completing
 * once storage finishes so segment loading can follow.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.Completable
import rx.functions.Func1

internal class RefreshStoreAccessTokenFunc(private val parent: RefreshAuthTicketFunc) : Func1<Any, Completable> {
    override fun call(`object`: Any): Completable {
        val authTicket = `object` as String
        return parent.parent.service.storeAccessToken(authTicket)
    }
}
