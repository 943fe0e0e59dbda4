/*
 * Maps the user's type to the Completable that logs a swivel help click. The use case derives the
 * business location type with the slot-machine flag false, and its log service records the click.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogServiceImpl

class DailyPrizeSwivelHelpClickTrackFunction(
    private val useCase: DailyPrizeSwivelHelpClickUseCaseImpl
) : Function<UserTypePermission, Completable> {
    /**
     * If dailyPrizeLogService is not a DailyPrizeLogServiceImpl, this cast throws inside
     * flatMapCompletable, and the error predicate logs and drops it.
     */
    override fun apply(t: UserTypePermission): Completable = useCase.run {
        (dailyPrizeLogService as DailyPrizeLogServiceImpl).logSwivelHelp(getBusinessLocationType(t, false))
    }
}
