package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

/**
 * Maps a user permission to the help-click log call.
 */
class DailyPrizeSwivelHelpClickTrackFunction(
    private val useCase: DailyPrizeSwivelHelpClickUseCaseImpl
) : Function<UserTypePermission, Any?> {
    /**
     * run makes the use case the receiver, so getBusinessLocationType and dailyPrizeLogService are
     * resolved against it.
     */
    override fun apply(t: UserTypePermission): Any? = useCase.run {
        dailyPrizeLogService.logSwivelHelp(getBusinessLocationType(t, false))
    }
}
