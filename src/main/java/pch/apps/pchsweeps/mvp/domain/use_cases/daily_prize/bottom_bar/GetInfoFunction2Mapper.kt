package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.model.DailyPrizeEntriesEarnedInfo

/**
 * Pairs the captured entry info with the first name it receives. The input must be a String,
 * otherwise the cast throws.
 */
class GetInfoFunction2Mapper(private val info: DailyPrizeEntryInfo) :
    Function<Any, Any> {
    override fun apply(o: Any): Any {
        val userName = o as String
        return DailyPrizeEntriesEarnedInfo(
            info,
            userName
        )
    }
}
