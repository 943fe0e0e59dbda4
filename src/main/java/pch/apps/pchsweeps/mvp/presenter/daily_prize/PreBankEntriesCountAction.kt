/*
 * Pushes a pre-banked entry count to the presenter's attached view, ignoring counts of zero or
 * less.
 */
package pch.apps.pchsweeps.mvp.presenter.daily_prize

import rx.functions.Action1

class PreBankEntriesCountAction(
    private val presenter: DailyPrizeBottomBarPresenterImpl
) : Action1<Int> {
    override fun call(entries: Int) {
        if(entries > 0) presenter.attachedView?.setPreBankEntries(entries)
    }
}
