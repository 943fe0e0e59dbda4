package pch.apps.pchsweeps.mvp.domain.use_cases.session

import app.sdk.bridge.AppCallBridge.getLibraryVersionsSingle
import com.robinhood.ticker.TickerUtils.toV1Completable
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import rx.Completable

class TrackSignOutUseCaseImpl(private val sessionLogService: SessionLogService)
    : TrackSignOutUseCase, GetLibraryVersionsUtil {


    /**
     * The SDK property lookup and guest-session log sit inside defer, so they run only when
     * the result is subscribed.
     */
    override fun signOut(): Completable {
        return Completable.defer {
            getLibraryVersionsSingle(false)
                    .flatMapCompletable { sessionLogService.logGuestSession(it).toV1Completable() }

        }
    }

    /**
     * Always returns null.
     */
    override fun getLibraryVersionsString(anaConfigVer: Boolean): String? = null
}
