package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import rx.Observable

/**
 * Asks the session service whether a session is active.
 */
class NavBarInitialCheckUseCaseImpl(

        private val mSessionService: SessionService

) : NavBarInitialCheckUseCase {
    override fun makeInitialCheck(): Observable<Boolean> = mSessionService.isSessionActive().toObservable()
}
