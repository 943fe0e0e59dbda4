/*
 * Contract for recording that the daily prize doubler was shown.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import io.reactivex.Completable

interface TrackDailyPrizeDoublerShownUseCase {
    fun track(): Completable
}
