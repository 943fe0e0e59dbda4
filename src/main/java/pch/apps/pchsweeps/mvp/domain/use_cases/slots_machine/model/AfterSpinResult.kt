/*
 * Holds a spin's outcome: its after-spin case, a tournament status for the view and an event, each
 * null unless set.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model

import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEvent
import pch.apps.pchsweeps.mvp.view.SlotMachinesView

data class AfterSpinResult(

    val afterSpinType: AfterSpinType? = null,

    val tournamentStatus: SlotMachinesView.TournamentStatus? = null,

    val slotsMachineEvent: SlotsMachineEvent? = null
)
