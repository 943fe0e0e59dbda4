package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials

class FetchAllChangesFunction1(private val useCase: RefreshContentUseCaseImpl) : Function<Any, Any> {
    override fun apply(o: Any): Any {
        // The input must be UserCredentials, otherwise the cast throws.
        val credentials = o as UserCredentials
        return useCase.dailyPrizeService.getNewDailyPrizeEntryInfo(credentials).toSingle().toV2Single()
    }
}
