package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo

class GetInfoFunction2(private val useCase: DailyPrizeOnEntriesEarnedUseCaseImpl, private val currentContentPath: String?) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        val info = o as DailyPrizeEntryInfo
        // maxEntries is passed as the current count and nextPlayEntries as the new ones. The first
        // name is fetched only after tracking completes.
        return useCase.track(info.maxEntries, info.nextPlayEntries, currentContentPath)
            .andThen(
                useCase.sessionService.getUserFirstName().toV2Single()
                    .map(GetInfoFunction2Mapper(info))
            )
    }
}
