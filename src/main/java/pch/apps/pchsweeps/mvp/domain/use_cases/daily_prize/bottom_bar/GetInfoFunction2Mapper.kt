/*
 * Final map step of GetInfoFunction2: the first name emitted by the session service becomes a
 * DailyPrizeEntriesEarnedInfo built around the info captured when the mapper was created.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.model.DailyPrizeEntriesEarnedInfo

/**
 * Pairs the captured entry info with the first name it receives.
 */
class GetInfoFunction2Mapper(private val info: DailyPrizeEntryInfo) :
    Function<String, DailyPrizeEntriesEarnedInfo> {
    override fun apply(userName: String): DailyPrizeEntriesEarnedInfo {
        return DailyPrizeEntriesEarnedInfo(
            info,
            userName
        )
    }
}
