package pch.apps.pchsweeps.mvp.presenter.daily_prize

import com.robinhood.ticker.TickerUtils
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesServiceImpl
import rx.Single
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

/**
 * Maps a user type to the count of pre-banked daily prize entries.
 */
class PreBankEntriesCountFunc(
    private val presenter: DailyPrizeBottomBarPresenterImpl
) : Func1<UserTypePermission, Single<Int>?> {
    override fun call(userTypePermission: UserTypePermission?): Single<Int> {
        // Only guests read the stored pre-bank count. Every other type, including null, yields 0.
        return if (userTypePermission == UserTypePermission.GUEST)  TickerUtils.b((presenter.mPreBankDailyPrizeEntriesService as PreBankDailyPrizeEntriesServiceImpl).preBankEntryCount)
        else ScalarSynchronousSingle(0)
    }
}
