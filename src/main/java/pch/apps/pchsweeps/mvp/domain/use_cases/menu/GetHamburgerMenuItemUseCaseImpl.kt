package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService

/**
 * Keeps mAppDataService privately; the class body declares no members.
 */
class GetHamburgerMenuItemUseCaseImpl(
        private val mAppDataService: AppDataService
) : GetHamburgerMenuItemUseCase {

}
