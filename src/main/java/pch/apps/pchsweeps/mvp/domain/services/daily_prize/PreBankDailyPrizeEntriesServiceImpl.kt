/*
 * Implements the pre-bank service by passing each call straight to the DAO's guest methods.
 * Clearing resets the guest entries, and the count is the guest total.
 */
package pch.apps.pchsweeps.mvp.domain.services.daily_prize

import io.reactivex.Completable
import io.reactivex.Single
import pch.apps.pchsweeps.persistence.daily_prize.PreBankDailyPrizeEntriesDAO

class PreBankDailyPrizeEntriesServiceImpl(val preBankDailyPrizeEntriesDAO: PreBankDailyPrizeEntriesDAO) : PreBankDailyPrizeEntriesService {

    override fun clearPreBankEntries(): Completable = preBankDailyPrizeEntriesDAO.resetGuestPreBankEntries()

    override fun getPreBankEntryCount(): Single<Int> = preBankDailyPrizeEntriesDAO.getGuestPreBankEntries()

}
