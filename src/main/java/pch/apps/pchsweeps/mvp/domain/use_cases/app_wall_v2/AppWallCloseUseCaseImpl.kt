package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import com.robinhood.ticker.TickerUtils

import io.reactivex.Completable

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.app_wall_v2.AppWallLogService

class AppWallCloseUseCaseImpl(
    private val newAppWallService: NewAppWallService,
    private val appWallLogService: AppWallLogService,
    private val sessionService: SessionService
) : AppWallCloseUseCase, CBLUtil {

    /**
     * The opt-out counter changes only when the wall closes with no offer selected. The dismissal
     * is logged either way, but only after the counter step completes.
     */
    fun incrementOptOutCounter(currentContentPath: String, didSelectAnyOffer: Boolean): Completable {
        return (if (didSelectAnyOffer) Completable.complete()
        else TickerUtils.a(sessionService.getCredentials(SessionService.CredentialsType.EMH))
            .flatMapCompletable { userCredentials ->
                newAppWallService.getOptOutCounter(userCredentials).flatMapCompletable { oldCount ->
                    newAppWallService.incrementOptOutCounter(oldCount + 1, userCredentials)
                }
            })
            .andThen(
                TickerUtils.a(sessionService.getUserTypeCached())
                    .flatMapCompletable { userTypePermission ->
                        appWallLogService.logOfferDismissed(
                            currentContentPath,
                            getBusinessLocationType(userTypePermission)
                        )
                    }
            )
    }
}
