package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import rx.Observable

/**
 * Looks the item up in the app-load config's menu links.
 */
class GetHamburgerMenuItemUseCaseImpl(
        private val mAppDataService: AppDataService
) : GetHamburgerMenuItemUseCase {

    override fun getMenuItemById(menuItemId: Int): Observable<HamburgerMenuItemImpl?> =
            mAppDataService.loadAppLoadManager(false, false).map(MenuItemByIdMapper(menuItemId))
}
