/*
 * Keeps the guest pre-bank entry count in AppPref under one key, with deferred Rx wrappers. The
 * injected AppPref must be an AppPrefImpl, or subscribing fails with a ClassCastException.
 */
package pch.apps.pchsweeps.persistence.daily_prize

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAO.Companion.DAILY_PRIZE_GUEST_PRE_BANK_ENTRIES
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl

class PreBankDailyPrizeEntriesDAOImpl(private val appPref: AppPref) : PreBankDailyPrizeEntriesDAO {

    override fun setGuestPreBankEntries(entries: Int): Completable {
        return Completable.fromAction {
            (appPref as AppPrefImpl).editor.putInt(DAILY_PRIZE_GUEST_PRE_BANK_ENTRIES, entries).commit()
        }
    }

    override fun getGuestPreBankEntries(): Single<Int> {
        return Single.fromCallable {
            (appPref as AppPrefImpl).prefs.getInt(DAILY_PRIZE_GUEST_PRE_BANK_ENTRIES, 0)
        }
    }

    override fun resetGuestPreBankEntries(): Completable {
        return Completable.fromAction {
            (appPref as AppPrefImpl).editor.putInt(DAILY_PRIZE_GUEST_PRE_BANK_ENTRIES, 0).commit()
        }
    }
}
