/*
 * Logs the entries a user just earned, then pairs the entry info with the user's first name.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.model.DailyPrizeEntriesEarnedInfo

class GetInfoFunction2(private val useCase: DailyPrizeOnEntriesEarnedUseCaseImpl, private val currentContentPath: String?) : Function<DailyPrizeEntryInfo, Single<DailyPrizeEntriesEarnedInfo>> {
    override fun apply(info: DailyPrizeEntryInfo): Single<DailyPrizeEntriesEarnedInfo> {
        // maxEntries goes in as current and nextPlayEntries as new entries, so 10 and 5 log a
        // total of 15. track swallows errors from its logging streams, so the name lookup still
        // runs.
        return useCase.track(info.maxEntries, info.nextPlayEntries, currentContentPath)
            .andThen(
                RxJavaInterop.toV2Single((useCase.sessionService as SessionServiceImpl).getUserFirstName())
                    .map(GetInfoFunction2Mapper(info))
            )
    }
}
