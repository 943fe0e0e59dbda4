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
    fun onSlotsEvent(event: SlotsMachineEvent?, judgeScoreRequired: Boolean)

    /** Populates the layout with the bundle data  */
    fun loadBundle(bundle: SlotMachineBundle?,  stopPositions: IntArray, offSheets: IntArray)

    /** Sets the coins amount  */
    fun setCoins(amount:Int)

    /** Sets the tickets amount  */
    fun setTickets(amount:Int)

    /**
     * Every collection argument and its elements are nullable, and frames is keyed by nullable
     * String.
     */
    fun setupMachine(id: String?, reels: List<ReelDefinition?>?, frames: HashMap<String?, FrameDefinition?>?, frameIds: List<String?>?, layoutFile: String?, backgroundImg: String?, smallDot: String?, payTable: List<PayTableBaseItem?>?)
    /** Sets the score amount  */
    fun setScore(score: Int, boardCount: Int)
    /** Pop-up messages  */
    fun showPopup(message: Int, title: String?, action: (() -> Any)?)

    fun showSweepMessage(title: String?, msg: String?)

    /** Sets the reels state  */
    fun setReels(frames: List<ReelDefinition?>?, stopPositions: List<Int?>?, offSheets: Int, frameImg: String?, machineImg: String?)
    fun showBonus(title: String?)

    /**
     * Entry status passed to showSweepEntryResult, which also accepts null.
     */
    enum class SweepEntryState {
        NO_SHOW, PENDING, SUBMITTED
    }

    fun showSpinResult(award: Int, punchCount: Int, reelStopsCount: Int, offSheetSymbols: Int, spinId: String?)
    /**
     * Extends the showSpinResult arguments with running totals and the entry state.
     */
    fun showSweepEntryResult(award: Int, punchCount: Int, reelStopsCount: Int, offSheetSymbols: Int, spinId: String?, overallTicketTotal: Int, punchesLeftTotal: Int, sweepEntryState: SweepEntryState?)

    fun showCancelDialog()
    /**
     * The delay is given in milliseconds as an Int, and the action may be null.
     */
    fun runAfterDelay(millis: Int, action: (() -> Any)?)

    /** Reels control methods  */
    fun setTimer(id: Long)
    fun startSpin()
    fun stopSpin()
    val cancelStatusCode: Int

    /** Sets the LifeFeed manager  */
    fun setLifeFeed(lifeFeedManager: LifeFeedManager?)

    /** Specifies the reels symbols  */
    fun setReelSymbols(symbols: List<String?>?)
    fun runOnFinish(finish: (() -> Any)?)
    fun handleEvent(event: SlotsMachineEvent?, judgeScoreRequired: Boolean)
    enum class TournamentStatus {
        ROUND_DONE, INPROGRESS, TOURNAMENT_DONE
    }
}
