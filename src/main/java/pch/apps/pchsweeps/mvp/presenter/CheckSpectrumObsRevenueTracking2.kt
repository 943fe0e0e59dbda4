/*
 * Completion callback that dismisses the dialog, disables the black mask, then runs the
 * presenter's action path with id 3.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import rx.functions.Action0

internal class CheckSpectrumObsRevenueTracking2(
        private val presenter: MainActivityPresenterImpl
) : Action0 {

    override fun call() {
        presenter.attachedView?.dismissDialog()
        presenter.setBlackMaskState(ViewTransitionEventBus.BlackMaskState.DISABLE)

        presenter.executeActionPathById(3)
    }
}
