/*
 * Declares clearing pre-bank entries as a Completable and counting them as a Single.
 */
package pch.apps.pchsweeps.mvp.domain.services.daily_prize

import io.reactivex.Completable
import io.reactivex.Single

interface PreBankDailyPrizeEntriesService {
    fun clearPreBankEntries(): Completable
    fun getPreBankEntryCount(): Single<Int>
}
