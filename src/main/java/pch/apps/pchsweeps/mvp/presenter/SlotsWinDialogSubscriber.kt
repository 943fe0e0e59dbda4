/*
 * Shows the login screen when the slots win dialog is dismissed; other events are ignored, as is
 * the case where no view is attached.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.SlotsWinDialogEventBus

import rx.functions.Action1

class SlotsWinDialogSubscriber(val presenter: MainActivityPresenterImpl) : Action1<SlotsWinDialogEventBus.SlotsWinDialogEvent> {
    override fun call(t: SlotsWinDialogEventBus.SlotsWinDialogEvent) {
        if (t == SlotsWinDialogEventBus.SlotsWinDialogEvent.DISMISSED) {
            presenter.attachedView?.showLoginScreen()
        }
    }

}
