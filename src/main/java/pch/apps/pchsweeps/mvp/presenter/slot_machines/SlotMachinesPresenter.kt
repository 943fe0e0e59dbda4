package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.model.slot_machines.machine.PayLineDefinition
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SlotMachinesView

/**
 * Runs the slot machine screen: its spins, their results and the tournament events.
 */
interface SlotMachinesPresenter : Presenter<SlotMachinesView> {
    fun getWinningPayLines(): List<PayLineDefinition>

    fun getTotalScorePayout(): Int?

    fun subscribeSlotsMachineEvents()

    fun setTournamentStatus(tournamentStatus: SlotMachinesView.TournamentStatus)
}
