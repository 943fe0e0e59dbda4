/*
 * Turns a session service into a single emitting user credentials.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import io.reactivex.Single

interface GetASAuthTicket {
    fun getAuthTicket(
        sessionService: SessionService
    ): Single<UserCredentials>
}
