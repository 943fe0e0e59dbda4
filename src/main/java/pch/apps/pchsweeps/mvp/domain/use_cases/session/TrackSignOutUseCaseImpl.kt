package pch.apps.pchsweeps.mvp.domain.use_cases.session

import com.robinhood.ticker.TickerUtils
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import rx.Completable

class TrackSignOutUseCaseImpl(private val sessionLogService: SessionLogService)
    : TrackSignOutUseCase, GetLibraryVersionsUtil {


    /**
     * The SDK property lookup and guest-session log sit inside fromAction, so they run only when
     * the result is subscribed.
     */
    fun signOut(): Completable {
        return Completable.fromAction {
            getSdkProperties(false)
                    .flatMapCompletable { TickerUtils.b(sessionLogService.logGuestSession(it)) }

        }
    }

    /**
     * Always returns null.
     */
    override fun getLibraryVersions(flag: Boolean): String? = null
}
