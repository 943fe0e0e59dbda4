/*
 * Fetches the partner offer lists, and the store redirect URL for a chosen offer, through
 * AppWallDao. Each request sends the device's advertising id, and the offer-list requests also
 * send the AppsFlyer id. Every method resolves the advertising id afresh before its request. The
 * old and new variants differ only in the DAO call and, for URLs, in the response field that is
 * read.
 */
package pch.apps.pchsweeps.mvp.domain.services.appwall

import com.appsflyer.AppsFlyerLib
import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import pch.apps.pchsweeps.PCHApp
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.appwall.AppWallDao
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper

/**
 * Fetches the partner offers and their store URLs, sending the device's advertising id (maid)
 * with each request and the AppsFlyer id with the offer lists.
 */
class AppWallServiceImpl(
    private val application: PCHApp,
    private val appWallDao: AppWallDao,
    private val advertisingIdClientHelper: AdvertisingIdClientHelper
) : AppWallService {

    /**
     * A missing advertising id is sent as an empty string rather than failing the request.
     */
    private fun maid(): Single<String> =
        TickerUtils.toV2SingleFromV1(advertisingIdClientHelper.fetchAdvertisingIdInfo()).map { it.id ?: "" }

    private fun appsFlyerUID(): String = AppsFlyerLib.getInstance().getAppsFlyerUID(application) ?: ""

    /**
     * The AppsFlyer id is read inside flatMap, once the advertising id has arrived, and a null id
     * becomes an empty string.
     */
    fun getAppWallOffers(userCredentials: UserCredentials): Single<List<AppWallOffer>> =
        maid().flatMap { appWallDao.getOldAppWall(userCredentials, it, appsFlyerUID()) }
            .map { result -> result.offers.map { AppWallOfferImpl(it) } }

    fun getNewAppWallOffers(userCredentials: UserCredentials): Single<List<AppWallOffer>> =
        maid().flatMap { appWallDao.getNewAppWall(userCredentials, it, appsFlyerUID()) }
            .map { result -> result.offers.map { AppWallOfferImpl(it) } }

    override fun getOldAppStoreURL(userCredentials: UserCredentials, appWallOffer: AppWallOffer): Single<String> =
        maid().flatMap { appWallDao.getAppStoreUrl(userCredentials, it, AppInfoImpl(appWallOffer)) }
            .map { it.redirectUrl }

    override fun getNewAppStoreURL(userCredentials: UserCredentials, appWallOffer: AppWallOffer): Single<String> =
        maid().flatMap { appWallDao.getNewAppStoreUrl(userCredentials, it, AppInfoImpl(appWallOffer)) }
            .map { it.mRedirectUrl }
}
