package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import com.robinhood.ticker.TickerUtils

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService

/**
 * Services are public so TrackAnimationFunction can reach splashLogService through its owner.
 */
class TrackInitAnimationUseCaseImpl  (
        val sessionService: SessionService,
        val splashLogService: SplashLogService
) : TrackInitAnimationUseCase, CBLUtil {

    /**
     * Both CBLUtil members hand this instance to TickerUtils along with their arguments unchanged.
     */
    override fun hasPermission(permission: UserTypePermission) = TickerUtils.a(this, permission)
    override fun getBusinessLocationType(permission: UserTypePermission, checkPermission: Boolean) = TickerUtils.a(this, permission, checkPermission)

}
