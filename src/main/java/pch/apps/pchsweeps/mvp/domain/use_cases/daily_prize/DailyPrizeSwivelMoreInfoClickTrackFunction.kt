/*
 * Turns the user's type into the Completable that logs a swivel more-info click. The given
 * eventName is passed unchanged to the log service, together with the business location type
 * derived with the slot-machine flag false.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogServiceImpl

class DailyPrizeSwivelMoreInfoClickTrackFunction(
    private val useCase: DailyPrizeSwivelMoreInfoClickUseCaseImpl,
    private val eventName: String,
) : Function<UserTypePermission, Completable> {
    /**
     * A dailyPrizeLogService that is not a DailyPrizeLogServiceImpl makes this cast throw inside
     * flatMapCompletable, and the error predicate then absorbs it.
     */
    override fun apply(t: UserTypePermission): Completable = useCase.run {
        (dailyPrizeLogService as DailyPrizeLogServiceImpl).logSwivelMoreInfo(eventName, getBusinessLocationType(t, false))
    }
}
