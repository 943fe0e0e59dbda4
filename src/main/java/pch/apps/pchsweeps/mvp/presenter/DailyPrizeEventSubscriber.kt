/*
 * Tracks the daily prize modal: opening it marks the prize pending, and closing it clears that
 * flag before pending dialogs and the treasure chest are shown.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.DailyPrizeModalEventBus

import rx.functions.Action1

class DailyPrizeEventSubscriber(val presenter: MainActivityPresenterImpl) : Action1<DailyPrizeModalEventBus.StateChangeEvent> {
    override fun call(t: DailyPrizeModalEventBus.StateChangeEvent?) {
        // A null event or any other state falls into the empty branch and changes nothing.
        when (t) {
            DailyPrizeModalEventBus.StateChangeEvent.CLOSED -> {
                presenter.setDailyPrizePending(false)
                presenter.dispatchPendingDialogs()
                presenter.showTreasureChest()
            }
            DailyPrizeModalEventBus.StateChangeEvent.OPENED -> {
                presenter.setDailyPrizePending(true)
            }
            else -> {
            }
        }
    }
}
