package pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.daily_prize.DailyPrizeLogService

/**
 * Holds the services read by FetchAllChangesFunction1 and FetchAllChangesFunction2. The properties
 * are public so those classes can reach them.
 */
class RefreshContentUseCaseImpl(val appDataService: AppDataService,
                                val dailyPrizeLogService: DailyPrizeLogService,
                                val dailyPrizeService: DailyPrizeService,
                                val logService: LogService,
                                val sessionService: SessionService) : RefreshContentUseCase
