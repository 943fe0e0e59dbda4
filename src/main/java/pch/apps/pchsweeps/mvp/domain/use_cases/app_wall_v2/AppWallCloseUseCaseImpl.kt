/*
 * Handles the app wall being closed. It may increment the user's opt-out counter and then logs the
 * dismissal. Session calls return RxJava 1 singles, so they are passed through
 * TickerUtils.toV2SingleFromV1 and chained as RxJava 2 Completables.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import com.robinhood.ticker.TickerUtils

import io.reactivex.Completable

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogServiceImpl

class AppWallCloseUseCaseImpl(
    private val newAppWallService: NewAppWallService,
    private val appWallLogService: AppWallLogService,
    private val sessionService: SessionService
) : AppWallCloseUseCase, CBLUtil {

    /**
     * The counter step runs first, and andThen starts the logging only after it completes. If the
     * counter step fails, nothing is logged.
     */
    override fun incrementOptOutCounter(currentContentPath: String, didSelectAnyOffer: Boolean): Completable {
        // The counter is left alone when an offer was selected. Otherwise it is read and written
        // back one higher, for example 4 becomes 5. The log service must be an
        // AppWallLogServiceImpl, or the cast throws ClassCastException.
        return (if (didSelectAnyOffer) Completable.complete()
        else TickerUtils.toV2SingleFromV1(sessionService.getCredentials(SessionService.CredentialsType.EMH))
            .flatMapCompletable { userCredentials ->
                newAppWallService.getOptOutCounter(userCredentials).flatMapCompletable { oldCount ->
                    newAppWallService.incrementOptOutCounter(oldCount + 1, userCredentials)
                }
            })
            .andThen(
                TickerUtils.toV2SingleFromV1(sessionService.getUserTypeCached())
                    .flatMapCompletable { userTypePermission ->
                        (appWallLogService as AppWallLogServiceImpl).logOfferDismissed(
                            currentContentPath,
                            getBusinessLocationType(userTypePermission, false)
                        )
                    }
            )
    }
}
