/*
 * Declares the presenter contract for DailyPrizePopUpView, with a view-attached callback and a
 * handler for the chosen header link option.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_prize

import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizePopUpView

interface DailyPrizePresenter : Presenter<DailyPrizePopUpView> {
    fun onViewAttached()
    fun onHeaderLinkClick(option: NavigationLogService.HeaderLinkOption)
}
