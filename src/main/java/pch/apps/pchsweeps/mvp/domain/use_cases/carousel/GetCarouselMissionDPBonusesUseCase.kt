package pch.apps.pchsweeps.mvp.domain.use_cases.carousel

import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.utils.cons.Constants
import rx.Observable

/**
 * Consumes the daily prize reward of a carousel mission's bonus.
 */
interface GetCarouselMissionDPBonusesUseCase {
    fun submitDailyPrizeMissionBonus(mission: Constants.Mission): Observable<DailyPrizeEntryInfo>
}
