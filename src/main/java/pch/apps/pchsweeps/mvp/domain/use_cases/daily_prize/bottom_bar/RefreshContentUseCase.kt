/*
 * Contract for reloading daily prize entry info as one Single, given a content path that may be
 * null.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo

interface RefreshContentUseCase {
    fun fetchAllChanges(contentPath: String?): Single<DailyPrizeEntryInfo>
}
