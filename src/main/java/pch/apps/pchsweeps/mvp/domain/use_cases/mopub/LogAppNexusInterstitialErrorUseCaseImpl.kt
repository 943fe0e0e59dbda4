package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService

/**
 * Holds the services that ErrorTrackFunction and ErrorTrackCompletableFunction reach through
 * useCase for both error logs.
 */
class LogAppNexusInterstitialErrorUseCaseImpl(
    val adLogService: AdLogService,
    val appDataService: AppDataService,
    val logService: LogService,
    val sessionService: SessionService
) : LogAppNexusInterstitialErrorUseCase, CBLUtil
