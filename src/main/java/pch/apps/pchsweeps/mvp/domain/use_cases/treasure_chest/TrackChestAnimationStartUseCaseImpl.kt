package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService

/**
 * Holds the splash log service that TrackStartMapper reads; CBLUtil requires the session service
 * override.
 */
class TrackChestAnimationStartUseCaseImpl(val splashLogService: SplashLogService, override val sessionService: SessionService) : TrackChestAnimationStartUseCase,
        CBLUtil {

}
