package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService

/**
 * Holds the services that DailyPrizeSwivelMoreInfoClickTrackFunction reads through run.
 */
class DailyPrizeSwivelMoreInfoClickUseCaseImpl(
    val dailyPrizeLogService: DailyPrizeLogService,
    val logService: LogService,
    val sessionService: SessionService,
) : DailyPrizeSwivelMoreInfoClickUseCase, CBLUtil
