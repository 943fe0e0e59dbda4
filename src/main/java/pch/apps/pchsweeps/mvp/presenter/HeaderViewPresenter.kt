package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.HeaderView

/**
 * Presenter bound to a HeaderView; it tracks taps on the header's links.
 */
interface HeaderViewPresenter : Presenter<HeaderView> {
    fun trackLinkClick(option: NavigationLogService.HeaderLinkOption)
}
