package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.HeaderView

/**
 * Presenter bound to a HeaderView; it fills the header's links and tracks taps on them.
 */
interface HeaderViewPresenter : Presenter<HeaderView> {
    fun init()
    fun trackLinkClick(option: NavigationLogService.HeaderLinkOption)
}
