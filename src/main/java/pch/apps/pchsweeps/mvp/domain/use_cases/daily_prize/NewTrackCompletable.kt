/*
 * Turns a user's permission into the Completable that logs the doubler offer, and serves as the
 * flatMapCompletable step of TrackDailyPrizeDoublerShownUseCaseImpl.track.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import io.reactivex.Completable
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogServiceImpl

// Logs the doubler offer for the location type derived from the user's permission.
internal class NewTrackCompletable(
    private val useCase: TrackDailyPrizeDoublerShownUseCaseImpl
) : Function<UserTypePermission, Completable> {
    /**
     * Always passes slotMachine as false. The use case's dailyPrizeLogService must be a
     * DailyPrizeLogServiceImpl for the cast to succeed.
     */
    override fun apply(permission: UserTypePermission) =
        (useCase.dailyPrizeLogService as DailyPrizeLogServiceImpl).logDoublerOffer(
            useCase.getBusinessLocationType(permission, false)
        )
}
