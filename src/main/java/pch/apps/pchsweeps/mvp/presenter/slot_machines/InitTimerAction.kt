/*
 * When the app-load result arrives, it sets the attached view's countdown to the milliseconds left
 * until midnight, taken from the presenter's true-time clock. If no view is attached, it does
 * nothing.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTimeImpl
import pch.apps.pchsweeps.utils.cons.TimeCons
import rx.functions.Action1

class InitTimerAction(val presenter: SlotMachinesPresenterImpl) : Action1<AppLoadManager> {

    override fun call(appLoadManager: AppLoadManager?) {
        val view = presenter.attachedView
        if (view != null) {
            val trueTime = presenter.mMyTrueTime
            // read before the timer is computed; the hour count itself is the constant 24
            TimeCons.openMaxHour
            // The cast throws ClassCastException unless mMyTrueTime is a MyTrueTimeImpl.
            view.setTimer((trueTime as MyTrueTimeImpl).getMillisUntilMidnight(24))
        }
    }
}
