/*
 * Stores guest pre-bank daily prize entries as a count that can be set, read and reset.
 */
package pch.apps.pchsweeps.persistence.daily_prize

import io.reactivex.Completable
import io.reactivex.Single

interface PreBankDailyPrizeEntriesDAO {
    fun setGuestPreBankEntries(entries: Int): Completable
    fun getGuestPreBankEntries(): Single<Int>
    fun resetGuestPreBankEntries(): Completable

    companion object {
        /**
         * Preference key shared by the implementation.
         */
        const val DAILY_PRIZE_GUEST_PRE_BANK_ENTRIES = "USER_GUEST_PRE_BANK_DP_ENTRIES"
    }
}
