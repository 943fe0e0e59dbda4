package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService

/**
 * Unlike the attempt use case, also holds logService, which the fail-over path writes to alongside
 * the ad log.
 */
class LogAdFailOverEventUseCaseImpl(
    val adLogService: AdLogService,
    val appDataService: AppDataService,
    val logService: LogService,
    val sessionService: SessionService
) : LogAdFailOverEventUseCase, CBLUtil
