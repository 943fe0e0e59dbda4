/*
 * Applies the slot machine initialisation result to the presenter and its view, as an RxJava
 * Action1 callback. The glitch type picks one of three paths. For NONE, the presenter's fields are
 * copied from the result, and then the view is loaded, set up and refreshed. WRONG_ROUND schedules
 * a delayed callback, and any other type shows an error dialog. Both callbacks get this action.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.GlitchType
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.MachineInitData
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.functions.Action1
import unnamed.InitSlotMachineCallback

class InitSlotMachineAction(val presenter: SlotMachinesPresenterImpl) : Action1<MachineInitData> {

    override fun call(data: MachineInitData) {
        when (data.glitchType) {
            GlitchType.NONE -> {

                // Most fields fall back to 0 when any link in their chain is null. For example, a
                // null tournamentInfo sets userRank, bonusCount, pendingPayout, tournamentId and
                // tournamentLimit all to 0. machineId and payLineDefinitions have no fallback.
                presenter.ticketCount = (data.servicesResult?.topTokenEntryTokenScore ?: 0)
                presenter.machineId = (data.servicesResult?.machineResponse?.machine?.name)
                presenter.payLineDefinitions = (data.payLines)
                presenter.userRank = (data.tournamentInfo?.tournamentTokenMultiplier ?: 0)
                presenter.bonusCount = (data.tournamentInfo?.numOfWinners ?: 0)
                presenter.pendingPayout = (data.tournamentInfo?.tournamentID ?: 0)
                presenter.maxSpins = (data.roundInfo?.roundTokenMultiplier ?: 0)
                presenter.sweepsEntered = (data.tournamentInfo?.sweepsEntryEnabled ?: false)
                presenter.ticketCount = (data.servicesResult?.topTokenEntryTokenScore ?: 0)
                presenter.animationTypes = (data.animationTypes ?: mutableListOf())
                presenter.spinsRemaining = (data.roundInfo?.remainingSpinsNumber ?: 0)
                presenter.spinIndex = (data.roundInfo?.spinCounter ?: 0)
                presenter.roundNumber = (data.roundInfo?.roundNumber ?: 0)
                presenter.tournamentId = (data.tournamentInfo?.completedToday ?: 0)
                presenter.tournamentLimit = (data.tournamentInfo?.dailyLimit ?: 0)

                presenter.view?.setRulesAndFacts(
                        data.roundInfo?.rules ?: "",
                        data.roundInfo?.facts ?: ""
                )

                // Because of the safe call on view, these arguments are evaluated only when a view
                // is attached. In that case, servicesResult, its bundle and both getAction()
                // delays must be non-null, or the !! throws NullPointerException.
                presenter.view?.loadBundle(
                        data.servicesResult!!.slotMachineBundle!!,
                        presenter.getAction()?.slotLeftAnimationDelay!!,
                        presenter.getAction()?.slotRightAnimationDelay!!
                )

                // This setup also needs the machine with its reelDefinitions and imageNames, the
                // frames, the payTable and all three reel colours to be non-null.
                presenter.view?.setupSlotMachine(
                        data.servicesResult!!.slotMachineBundle!!.getReelSprite(),
                        data.servicesResult!!.machineResponse!!.machine!!.reelDefinitions!!,
                        data.servicesResult!!.framesResponse!!.frames!!.hmFrames,
                        data.servicesResult!!.machineResponse!!.machine!!.imageNames!!,
                        presenter.getAction()?.slotReelColor1!!,
                        presenter.getAction()?.slotReelColor2!!,
                        presenter.getAction()?.slotReelColor3!!,
                        data.servicesResult!!.payTable!!
                )

                presenter.view?.setLifeFeed(data.servicesResult!!.lifeFeedManager!!)
                presenter.view?.setReelSymbols(data.strings!!)
                // This reads presenter.spinsRemaining, so it must stay after the assignments
                // above. The score is 0 when roundInfo or roundScore is null.
                presenter.view?.updateScore(presenter.spinsRemaining, data.roundInfo?.roundScore ?: 0)

                // ticketCount and the sweep entry state come from presenter fields assigned above.
                // The state is looked up by roundNumber.
                presenter.view?.showSweepEntryResult(
                        data.tournamentInfo?.tournamentScore ?: 0,
                        data.tournamentInfo?.tournamentTokens ?: 0,
                        presenter.ticketCount,
                        data.tournamentInfo?.tournamentDailyTokens ?: 0,
                        StringUtils.formatNumber(100),
                        data.roundInfo?.round ?: 0,
                        7,
                        presenter.getSweepEntryState(presenter.roundNumber)
                )

                presenter.view?.stopSpin()
            }

            GlitchType.WRONG_ROUND -> {
                // Code 0 marks the wrong-round case. The view waits for tournamentScore, or 0 if
                // it is missing, before running the callback.
                val callback = InitSlotMachineCallback(0, this)
                presenter.view?.runAfterDelay(data.tournamentInfo?.tournamentScore ?: 0, callback)
            }

            else -> {
                // Every glitch type other than NONE and WRONG_ROUND lands here and gets code 1.
                val callback = InitSlotMachineCallback(1, this)
                presenter.view?.showDialog(
                        ERRORS.UNKNOWN_GENERAL_ERROR.code,
                        "OK",
                        callback
                )
            }
        }
    }
}
