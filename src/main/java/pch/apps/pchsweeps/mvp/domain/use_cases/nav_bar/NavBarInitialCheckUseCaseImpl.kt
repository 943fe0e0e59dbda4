package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService

/**
 * Holds the session service but adds no members beyond the marker interface.
 */
class NavBarInitialCheckUseCaseImpl(

        private val mSessionService: SessionService

) : NavBarInitialCheckUseCase
