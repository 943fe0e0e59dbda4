package pch.apps.pchsweeps.mvp.domain.services.util

import io.reactivex.Single
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO

/**
 * Reads the install's unique id, creating and storing a new one the first time.
 */
interface GetUniqueInstallIdentifier {
    fun getUUID(authenticateDAO: AuthenticateDAO): Single<String> =
        authenticateDAO.getUniqueInstallIdentifier().flatMap(GetUuidFunction(authenticateDAO))
}
