package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService

/**
 * Holds the services the attempt functions use; getCentralBusinessLocationType comes from CBLUtil.
 */
class LogAdAttemptEventUseCaseImpl(
    val adLogService: AdLogService,
    val appDataService: AppDataService,
    val sessionService: SessionService
) : LogAdAttemptEventUseCase, CBLUtil
