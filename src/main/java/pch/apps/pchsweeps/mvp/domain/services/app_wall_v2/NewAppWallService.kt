/*
 * Declares the v2 app wall operations as RxJava 2 Single and Completable calls. They cover reading
 * and incrementing an opt-out counter, the scoreboard, the offer list, saving and consuming a
 * cached result, scheduling an entry award, and marking an offer installed. Most calls take
 * UserCredentials. The offer list instead takes a plain gmt string and the advertising id info
 * from Google Play services.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_wall_v2

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import io.reactivex.Completable
import io.reactivex.Single

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.EntryAwardedResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallScoreboard

interface NewAppWallService {
    fun getOptOutCounter(credentials: UserCredentials): Single<Int>
    fun incrementOptOutCounter(value: Int, credentials: UserCredentials): Completable
    fun getScoreboard(credentials: UserCredentials): Single<AppWallScoreboard>
    fun getAvailableAppOffers(plainGmt: String, advertisingInfo: AdvertisingIdClient.Info): Single<List<AppOffer>>
    fun saveResult(result: AppWallResult): Completable
    fun consumeAppWallCachedResult(): Single<AppWallResult>
    /**
     * Emits whether the award was scheduled, plus a completed counter.
     */
    fun scheduleAwardEntry(credentials: UserCredentials): Single<EntryAwardedResult>
    fun markOfferAsInstalled(offerId: Int): Completable
}
