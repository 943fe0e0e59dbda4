/*
 * Declares daily-prize storage operations, several keyed by a verifierHash or by a gmt and
 * todaysPrizeDate pair. Most return Single or Completable, so their work is deferred until
 * subscription. Several members return plain values or nothing, so callers get their results
 * during the call itself.
 */
package pch.apps.pchsweeps.persistence.daily_prize

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeEntriesInfo
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeStatus
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerResponse
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus

interface DailyPrizeDAO {
    /**
     * Entries info is looked up from user credentials.
     */
    fun getDailyPrizeEntriesInfo(userCredentials: UserCredentials): Single<DailyPrizeEntriesInfo>
    fun getModalPending(): Single<Boolean>
    fun invalidateCache(): Completable
    /**
     * Status is nullable, so a game load may update the cache without one.
     */
    fun updateCacheFromGameLoad(gmt: String, status: DailyPrizeStatus?): Completable
    fun getAbVariableC(): Single<Boolean>
    fun getAbVariableD(): Single<Boolean>
    fun getAbVariableE(): Single<Boolean>
    fun getForceDisplayInstructions(): Single<Boolean>
    fun checkMaxEntriesReached(verifierHash: String): Single<Boolean>
    /**
     * Returns a plain Int, unlike the Rx-wrapped getters.
     */
    fun getMultiplierTestFlag(): Int
    fun getVisitFlag(verifierHash: String): Single<DailyPrizeVisitFlag>
    /**
     * The useCache flag lets callers choose whether a cached status may be used.
     */
    fun getDailyPrizeStatus(userCredentials: UserCredentials, useCache: Boolean): Single<DailyPrizeStatus>
    /**
     * Returns a Boolean directly, so the answer is available during the call.
     */
    fun shouldShowPreContestNotification(gmt: String, todaysPrizeDate: String): Boolean
    fun submitDoubler(credentials: UserCredentials, accept: Boolean): Single<DoublerResponse>
    fun getTestFlag(): Int
    fun getDoublerStatus(verifierHash: String): Single<DoublerStatus>
    fun shouldShowPostContestNotification(gmt: String, todaysPrizeDate: String): Boolean
    fun setModalPending(isModalPending: Boolean): Completable
    fun updateCurrentEntries(gmt: String, todaysPrizeDate: String, totalEntries: Int, entriesForNextPlay: Int): Single<Boolean>
    fun setDailyPrizeEnabled(enabled: Boolean): Single<Boolean>
    /**
     * Returns nothing, so its effect takes place during the call.
     */
    fun setHasSeenPreContestNotification(isSeen: Boolean, gmt: String, todaysPrizeDate: String)
    fun updateDoublerStatus(verifierHash: String, status: DoublerStatus): Single<DoublerStatus>
    fun setMaxEntriesReached(boolean: Boolean, verifierHash: String): Completable
    fun setHasSeenPostContestNotification(isSeen: Boolean, gmt: String, todaysPrizeDate: String)
    fun updateVisitFlag(status: DailyPrizeVisitFlag, verifierHash: String): Single<DailyPrizeVisitFlag>
}
