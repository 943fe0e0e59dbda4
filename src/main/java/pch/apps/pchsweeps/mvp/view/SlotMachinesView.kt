package pch.apps.pchsweeps.mvp.view

import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEvent
import pch.apps.pchsweeps.mvp.model.slot_machines.SlotMachineBundle
import pch.apps.pchsweeps.mvp.model.slot_machines.frames.FrameDefinition
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.ReelDefinition
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem

interface SlotMachinesView : View {

    /**
     * Same parameters as handleEvent below.
     */
    fun onSlotsEvent(event: SlotsMachineEvent, judgeScoreRequired: Boolean)

    /** Populates the layout with the bundle data  */
    fun loadBundle(bundle: SlotMachineBundle,  stopPositions: IntArray, offSheets: IntArray)

    /** Sets the coins amount  */
    fun setCoins(amount:Int)

    /** Sets the tickets amount  */
    fun setTickets(amount:Int)

    /**
     * Sets the machine up from its reel sprite, reels, frames, image names, reel colours and pay
     * table.
     */
    fun setupSlotMachine(id: String, reels: List<ReelDefinition>, frames: HashMap<String, FrameDefinition>, frameIds: List<String>, layoutFile: String, backgroundImg: String, smallDot: String, payTable: List<PayTableBaseItem>)
    /** Sets the score amount  */
    fun updateScore(score: Int, boardCount: Int)
    /** Pop-up messages  */
    fun showPopup(message: Int, title: String, action: Function0<*>)

    fun setRulesAndFacts(title: String, msg: String)

    /** Sets the reels state  */
    fun setReels(frames: List<ReelDefinition?>?, stopPositions: List<Int?>?, offSheets: Int, frameImg: String?, machineImg: String?)
    fun showDebugMessage(title: String)

    /**
     * Entry status passed to showSweepEntryResult.
     */
    enum class SweepEntryState {
        NO_SHOW, PENDING, SUBMITTED
    }

    fun showWinAnimation(award: Int, punchCount: Int, reelStopsCount: Int, offSheetSymbols: Int, spinId: String)
    /**
     * Extends the showWinAnimation arguments with running totals and the entry state.
     */
    fun showSweepEntryResult(award: Int, punchCount: Int, reelStopsCount: Int, offSheetSymbols: Int, spinId: String, overallTicketTotal: Int, punchesLeftTotal: Int, sweepEntryState: SweepEntryState)

    fun showCancelDialog()
    /**
     * The delay is given in milliseconds as an Int.
     */
    fun runAfterDelay(millis: Int, action: Function0<*>)

    /** Reels control methods  */
    fun setTimer(id: Long)
    fun startSpin()
    fun stopSpin()
    val cancelStatusCode: Int

    /** Sets the LifeFeed manager  */
    fun setLifeFeed(lifeFeedManager: LifeFeedManager)

    /** Specifies the reels symbols  */
    fun setReelSymbols(symbols: List<String>)
    fun runAfterDelayUnit(finish: Function0<*>)
    fun handleEvent(event: SlotsMachineEvent, judgeScoreRequired: Boolean)
    enum class TournamentStatus {
        ROUND_DONE, INPROGRESS, TOURNAMENT_DONE
    }
}
