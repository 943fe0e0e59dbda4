/*
 * Fetch step of RefreshContentUseCaseImpl.fetchAllChanges, turning the signed-in user's
 * credentials into fresh daily prize entry info.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo

class FetchAllChangesFunction1(private val useCase: RefreshContentUseCaseImpl) : Function<UserCredentials, Single<DailyPrizeEntryInfo>> {
    override fun apply(credentials: UserCredentials): Single<DailyPrizeEntryInfo> {
        // The service result becomes an RxJava 1 Single via toSingle, which errors unless exactly
        // one item arrives, and is then converted to RxJava 2.
        return RxJavaInterop.toV2Single(useCase.dailyPrizeService.getNewDailyPrizeEntryInfo(credentials).toSingle())
    }
}
