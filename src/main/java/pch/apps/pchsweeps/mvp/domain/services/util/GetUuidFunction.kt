/*
 * Maps a stored install id to the id to use: an empty value gets a fresh random UUID, which is
 * stored first and emitted only after the store completes; any other value passes through
 * unchanged.
 */
package pch.apps.pchsweeps.mvp.domain.services.util

import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.UUID

import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO

class GetUuidFunction(val authenticateDAO: AuthenticateDAO) : Function<String, Single<String>> {

    override fun apply(t: String): Single<String> {
        return if (t.isEmpty()) {
            val uuid = UUID.randomUUID().toString()
            return authenticateDAO.storeUniqueInstallIdentifier(uuid).andThen(Single.just(uuid))
        } else {
            Single.just(t)
        }

    }
}
