package pch.apps.pchsweeps.mvp.domain.use_cases.session

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService

/**
 * Both services are public because TrackEventFunction reads sessionLogService and calls
 * getBusinessLocationType from CBLUtil.
 */
class TrackInstallEventUseCaseImpl constructor(
    val sessionService: SessionService,
    val sessionLogService: SessionLogService
) : TrackInstallEventUseCase, CBLUtil
