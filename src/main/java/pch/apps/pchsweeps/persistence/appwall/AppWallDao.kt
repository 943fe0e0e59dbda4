/*
 * Declares the app wall data calls, each returning an RxJava Single: two fetch a partner app list
 * and two resolve a store URL for one AppInfo entry, with separate v1 and v2 result models.
 */
package pch.apps.pchsweeps.persistence.appwall

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.appwall.v1.AppStoreUrl
import pch.apps.pchsweeps.mvp.model.appwall.v1.AppWallResult
import pch.apps.pchsweeps.mvp.model.appwall.v2.AppStoreUrlV2
import pch.apps.pchsweeps.mvp.model.appwall.v2.AppWallResultV2

/**
 * Requests for the v1 and v2 partner app lists and their store URLs.
 */
interface AppWallDao {
    /**
     * The v2 call below takes identical arguments but yields AppStoreUrlV2 instead.
     */
    fun getAppStoreUrl(userCredentials: UserCredentials, maid: String, appInfo: AppInfo): Single<AppStoreUrl>
    fun getNewAppStoreUrl(userCredentials: UserCredentials, maid: String, appInfo: AppInfo): Single<AppStoreUrlV2>
    /**
     * Both app list calls take appsFlyerUID where the store URL calls take an AppInfo.
     */
    fun getOldAppWall(userCredentials: UserCredentials, maid: String, appsFlyerUID: String): Single<AppWallResult>
    fun getNewAppWall(userCredentials: UserCredentials, maid: String, appsFlyerUID: String): Single<AppWallResultV2>
}
