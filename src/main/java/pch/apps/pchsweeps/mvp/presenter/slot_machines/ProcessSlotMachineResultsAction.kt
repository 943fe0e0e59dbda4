/*
 * Acts as a no-argument callback that, only for WRONG_ROUND or WRONG_TOURNAMENT glitches, calls
 * observeActionStatus(3) on the presenter and sets the attached view's coins to its
 * cancelStatusCode; other glitch types do nothing.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.GlitchType

class ProcessSlotMachineResultsAction(
        private val presenter: SlotMachinesPresenterImpl,
        private val type: GlitchType
) : () -> Unit {
    override fun invoke() {
        when(type) {
            GlitchType.WRONG_ROUND, GlitchType.WRONG_TOURNAMENT -> {
                    presenter.observeActionStatus(3)
                    presenter.attachedView?.setCoins(presenter.attachedView!!.cancelStatusCode)
            }
            else -> {
            }
        }
    }
}
