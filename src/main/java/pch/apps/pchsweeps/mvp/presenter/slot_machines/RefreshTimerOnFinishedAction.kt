/*
 * Ignores a null app-load result; otherwise it starts the view's spin, then either runs a
 * RefreshTimerCallback after a delay or sets the timer from getMillisUntilMidnight, as
 * withCallback chooses. The presenter property is public because RefreshTimerCallback reads it.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.cons.TimeCons

import rx.functions.Action1

class RefreshTimerOnFinishedAction(
        val presenter: SlotMachinesPresenterImpl,
        private val withCallback: Boolean
) : Action1<AppLoadManager> {

    override fun call(appLoadManager: AppLoadManager?) {
        appLoadManager ?: return
        presenter.attachedView?.startSpin()
        if (withCallback) {
            presenter.attachedView?.runAfterDelayUnit(RefreshTimerCallback(this))
        } else {
            presenter.attachedView?.setTimer(presenter.mMyTrueTime.getMillisUntilMidnight(TimeCons.openMaxHour.toInt()))
        }
    }
}
