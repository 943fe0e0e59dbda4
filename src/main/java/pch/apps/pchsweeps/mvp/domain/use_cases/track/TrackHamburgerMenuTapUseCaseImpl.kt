/*
 * Logs a hamburger menu tap once the user's cached type is known; HamburgerTapFunction builds the
 * logging Completable. Nothing is logged until the result is subscribed to.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.track

import hu.akarnokd.rxjava.interop.RxJavaInterop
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

    /**
     * An error in getting the user type ends the Completable and no tap is logged.
     */
    override fun onTapEvent(tileName: String): Completable =
            RxJavaInterop.toV2Single(sessionService.getUserTypeCached()).flatMapCompletable(HamburgerTapFunction(this, tileName))
}
