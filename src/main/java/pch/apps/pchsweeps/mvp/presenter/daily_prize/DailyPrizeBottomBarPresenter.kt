package pch.apps.pchsweeps.mvp.presenter.daily_prize

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView

/**
 * Declares no members of its own; only binds Presenter's type parameter to
 * DailyPrizeBottomBarView.
 */
interface DailyPrizeBottomBarPresenter : Presenter<DailyPrizeBottomBarView> {

}
