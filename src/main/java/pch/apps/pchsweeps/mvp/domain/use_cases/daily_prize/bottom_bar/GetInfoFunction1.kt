/*
 * Loads a user's stored daily prize entries and enriches them with multipliers. It bridges RxJava
 * versions because the DAO returns an RxJava 2 Single while the multiplier builder is chained with
 * RxJava 1 flatMap.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl

/**
 * Maps UserCredentials to a Single of entry info with multipliers applied. dailyPrizeService must
 * be a DailyPrizeServiceImpl, otherwise the cast throws.
 */
class GetInfoFunction1(private val useCase: DailyPrizeOnEntriesEarnedUseCaseImpl) :
    Function<UserCredentials, Single<DailyPrizeEntryInfo>> {
    override fun apply(credentials: UserCredentials): Single<DailyPrizeEntryInfo> {
        val service = useCase.dailyPrizeService as DailyPrizeServiceImpl
        // The RxJava 1 Observable allows flatMap with buildEntryInfoWithMultipliers. toSingle then
        // requires exactly one result and errors on none or several, before the result is
        // converted back to RxJava 2.
        return RxJavaInterop.toV1Single(service.dailyPrizeDAO.getDailyPrizeEntriesInfo(credentials))
            .toObservable()
            .flatMap { entriesInfo ->
                service.buildEntryInfoWithMultipliers(
                    credentials,
                    entriesInfo
                )
            }.toSingle().let { RxJavaInterop.toV2Single(it) }
    }
}
