/*
 * Chooses where the pre-banked entry count comes from by user type. Guests read it from the
 * pre-bank service, whose Single is converted to RxJava 1 through RxJavaInterop, while every other
 * type, null included, gets 0.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_prize

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesServiceImpl
import rx.Single
import rx.functions.Func1

class PreBankEntriesCountFunc(
    private val presenter: DailyPrizeBottomBarPresenterImpl
) : Func1<UserTypePermission, Single<Int>> {
    override fun call(userTypePermission: UserTypePermission?): Single<Int> {
        return if (userTypePermission == UserTypePermission.GUEST)  RxJavaInterop.toV1Single((presenter.mPreBankDailyPrizeEntriesService as PreBankDailyPrizeEntriesServiceImpl).getPreBankEntryCount())
        else Single.just(0)
    }
}
