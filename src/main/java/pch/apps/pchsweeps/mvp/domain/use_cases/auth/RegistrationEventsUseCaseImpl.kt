/*
 * Holds the log, session-log and session services as public properties and adds no members of its
 * own; RegistrationEventsUseCaseImplLogRegistrationEvent1 reads the first two from it.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.auth

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService

class RegistrationEventsUseCaseImpl(
        val logService: LogService,
        val sessionLogService: SessionLogService,
        val sessionService: SessionService
) : RegistrationEventsUseCase, CBLUtil {
}
