/*
 * Second step of fetchAllChanges: logs a reached daily prize maximum through TrackingUtil, passing
 * the entry's doublerAvailable flag and the content path, then re-emits the entry info unchanged.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo

class FetchAllChangesFunction2(private val useCase: RefreshContentUseCaseImpl, private val contentPath: String?) : Function<DailyPrizeEntryInfo, Single<DailyPrizeEntryInfo>> {
    override fun apply(it: DailyPrizeEntryInfo): Single<DailyPrizeEntryInfo> {
        // andThen holds back the info until the tracking Completable completes.
        return TrackingUtil.trackDailyPrizeMaxReached(
                useCase.appDataService,
                useCase.dailyPrizeLogService,
                useCase.logService,
                useCase.sessionService,
                it.doublerAvailable,
                contentPath
        ).andThen(
                Single.just(it)
        )
    }
}
