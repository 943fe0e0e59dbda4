package pch.apps.pchsweeps.mvp.domain.use_cases.track

import com.robinhood.ticker.TickerUtils
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService

/** See [TrackHamburgerMenuTapUseCase] */
class TrackHamburgerMenuTapUseCaseImpl(
        val sessionService: SessionService,
        val logService: LogService,
        val navigationLogService: NavigationLogService
) : TrackHamburgerMenuTapUseCase, CBLUtil {

    override fun onTapEvent(tileName: String): Completable =
            TickerUtils.toV2SingleFromV1(sessionService.getUserTypeCached()).flatMapCompletable(HamburgerTapFunction(this, tileName))
}
