/*
 * Declares the presenter contract for DailyPrizeBottomBarView. It adds a mutable bar type and
 * calls for loading prize info, mission bonuses, entry animations, daily prize checks and pending
 * messages.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_prize

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView.BottomBarType
import pch.apps.pchsweeps.utils.cons.Constants.Mission

interface DailyPrizeBottomBarPresenter : Presenter<DailyPrizeBottomBarView> {
    /**
     * Nullable, so implementers and callers must handle a bar type that has not been set yet.
     */
    var barType: BottomBarType?
    fun loadPrizeInfo()
    fun onMissionBonus(mission: Mission)
    fun onEntriesAnimatorRequest()
    fun start(force: Boolean)
    fun checkDailyPrize(force: Boolean)
    fun fetchPendingMessages(isRefresh: Boolean)
    fun checkPreBankDailyPrizeEntries()
}
