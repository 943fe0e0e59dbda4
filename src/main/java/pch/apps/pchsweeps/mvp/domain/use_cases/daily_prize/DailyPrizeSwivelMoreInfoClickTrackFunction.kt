package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

/**
 * The event name is fixed at construction and sent unchanged on every apply.
 */
class DailyPrizeSwivelMoreInfoClickTrackFunction(
    private val useCase: DailyPrizeSwivelMoreInfoClickUseCaseImpl,
    private val eventName: String,
) : Function<UserTypePermission, Any?> {
    /**
     * run makes the use case the receiver, so getBusinessLocationType and dailyPrizeLogService are
     * resolved against it.
     */
    override fun apply(t: UserTypePermission): Any? = useCase.run {
        dailyPrizeLogService.logSwivelMoreInfo(eventName, getBusinessLocationType(t, false))
    }
}
