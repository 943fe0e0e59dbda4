package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEventBus
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinResult
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinType
import pch.apps.pchsweeps.mvp.view.SlotMachinesView.TournamentStatus
import rx.functions.Action1

/**
 * After spin processing result action.
 * 1- If the round or the tournament is done, forward the result to the event bus
 * and report the end of round or end of tournament to the callback
 * 2- If the status returned by the spin is IN PROGRESS => show the win animation and report a
 * normal spin to the callback
 * 3- Any other or missing status is reported as a normal spin
 */
class AfterSpinCheckAction(
        private val presenter: SlotMachinesPresenterImpl,
        private val callback: (afterSpinType: AfterSpinType) -> Unit
) : Action1<Any> {

    override fun call(t: Any?) {

        // A null or non-AfterSpinResult value makes this cast throw, so the callback is never
        // reached.
        val afterSpinResult = t as AfterSpinResult

        val tournamentStatus = afterSpinResult.tournamentStatus

        when (tournamentStatus) {
            TournamentStatus.ROUND_DONE, TournamentStatus.TOURNAMENT_DONE -> {

                // The status is stored before the event is dispatched and the callback runs, so
                // both see the finished status.
                presenter.tournamentStatus = tournamentStatus

                /**
                 * Forward the event to the event bus in order to terminate the round
                 */
                SlotsMachineEventBus.getInstance().dispatchEvent(afterSpinResult.slotsMachineEvent, SlotMachinesPresenterImpl.TAG)

                // TOURNAMENT_DONE is the only other status that reaches this point, so it maps to
                // END_OF_TOURNAMENT.
                callback(if (tournamentStatus == TournamentStatus.ROUND_DONE) {
                    AfterSpinType.END_OF_ROUND
                } else {
                    AfterSpinType.END_OF_TOURNAMENT
                })

                return
            }

            TournamentStatus.INPROGRESS -> {

                // If there is no last spin result, the animation shows zero tokens, zero free
                // spins and zero jackpot.
                presenter.tournamentStatus = tournamentStatus

                /**
                 * Show the win animation for the rewards of the last spin
                 */
                presenter.attachedView?.showWinAnimation(presenter.lastSpinResult?.tokensWon
                        ?: 0, presenter.lastSpinResult?.freeSpins
                        ?: 0, presenter.ticketCount, presenter.lastSpinResult?.jackpotWin
                        ?: 0, StringUtils.formatNumber(100))


                callback(AfterSpinType.NORMAL)
                return
            }

            else -> {
                // Any other status, and a null status, leave the presenter's status unchanged and
                // play no animation.
                callback(AfterSpinType.NORMAL)
                return
            }
        }
    }
}
