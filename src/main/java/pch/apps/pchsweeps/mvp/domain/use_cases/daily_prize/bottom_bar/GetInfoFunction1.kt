package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl

/**
 * Maps UserCredentials to a Single of entry info with multipliers applied. The input must be
 * UserCredentials and dailyPrizeService a DailyPrizeServiceImpl, otherwise the casts throw.
 */
class GetInfoFunction1(private val useCase: DailyPrizeOnEntriesEarnedUseCaseImpl) :
    Function<Any, Any> {
    override fun apply(o: Any): Any {
        val credentials = o as UserCredentials
        val service = useCase.dailyPrizeService as DailyPrizeServiceImpl
        return service.dailyPrizeDAO.getDailyPrizeEntriesInfo(credentials)
            .toV1Single()
            .toObservable()
            .flatMap { entriesInfo ->
                service.buildEntryInfoWithMultipliers(
                    credentials,
                    entriesInfo
                )
            }.toSingle().toV2Single()
    }
}
