package pch.apps.pchsweeps.mvp.domain.services.appwall

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

/**
 * Resolves the store URL of an app wall offer through the old (v1) or new (v2) app wall.
 */
interface AppWallService {
    fun getOldAppStoreURL(userCredentials: UserCredentials, appWallOffer: AppWallOffer): Single<String>
    fun getNewAppStoreURL(userCredentials: UserCredentials, appWallOffer: AppWallOffer): Single<String>
}
