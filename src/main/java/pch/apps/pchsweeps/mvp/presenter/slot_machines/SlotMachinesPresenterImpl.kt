/*
 * Runs a slot machine game screen. It loads the machine, its life feed and a day countdown, turns
 * each spin response into reel updates, pop-ups and log events, and asks a use case what should
 * follow a spin. The tournament id, round, spin index and spins remaining live in fields on the
 * presenter. A spin response with no game stats and no bonus trigger takes the normal path; any
 * other response is checked against the server's counters, which overwrite the local ones when
 * tournament and round agree. Most async calls run on the io scheduler, deliver on the Android
 * main thread and are registered through addSubscription.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import android.text.TextUtils
import com.robinhood.ticker.TickerUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEvent
import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogService
import pch.apps.pchsweeps.mvp.domain.services.log.game.GameLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.slots.SlotsLogService
import pch.apps.pchsweeps.mvp.domain.services.log.slots.SlotsLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.slots.model.SlotsGameEventProperties
import pch.apps.pchsweeps.mvp.domain.services.log.slots.model.SlotsTournamentEventProperties
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentService
import pch.apps.pchsweeps.mvp.domain.services.tournament.exception.RxTournamentRequestFailure
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.SpinResult
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.GetAfterSpinActionUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.InitMachineUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.SpinMachineUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AnimationType
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.GlitchType
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.PayLineDefinition
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.SlotMachinesView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.ActionPathHelperImpl
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.cons.ERRORS
import io.reactivex.BackpressureStrategy
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinData
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinType
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.PreInitMachineData
import rx.Completable
import rx.Subscription
import rx.functions.Action1
import rx.functions.Func1
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import unnamed.SlotMachineEventAction
import unnamed.SlotMachinesErrorAction

/**
 * Presenter for SlotMachinesView; collaborators arrive through the constructor, and the mutable
 * fields below carry the game state from one spin response to the next.
 */
class SlotMachinesPresenterImpl(
        pathInterface: ActionPathHelper,
        internal val mAppPref: AppPref,
        private val mTournamentService: TournamentService,
        internal val mSessionService: SessionService,
        private val mDailyPrizeService: DailyPrizeService,
        private val mAppDataService: AppDataService,
        internal val mMyTrueTime: MyTrueTime,
        private val mLogService: LogService,
        private val mSlotsLogService: SlotsLogService,
        private val mGameLogService: GameLogService,
        private val initMachineUseCase: InitMachineUseCase,
        internal val spinMachineUseCase: SpinMachineUseCase,
        private val getAfterSpinActionUseCase: GetAfterSpinActionUseCase,
        internal val trackMixPanelStartedUseCase: TrackMixPanelStartedUseCase) :
        RX1PresenterImpl<SlotMachinesView>(pathInterface),
        SlotMachinesPresenter {

    /**
     * Play limit taken from the server stats; 0 lets a wrong-tournament glitch reset the content
     * path whatever the tournament id.
     */
    internal var tournamentLimit: Int = 0
    /**
     * Not changed here; it only feeds AfterSpinData.
     */
    internal var userRank: Int = 0
    /**
     * Passed to the machine load and to LifeFeedObservableFunc when the life feed is reloaded.
     */
    internal var pendingPayout: Int = 0
    /**
     * Pay-line shapes keyed by pay-line id; spin results refer to lines only by id, so lookups
     * here give their coordinates and colour.
     */
    internal var payLineDefinitions: Map<Int, PayLineDefinition>? = null
    internal var spinsRemaining: Int = 0
    /**
     * 0 means the round is not known yet, and the glitch check then accepts any server round.
     */
    internal var roundNumber: Int = 0
    internal var maxSpins: Int = 0
    /**
     * Set only on the normal spin path, and read by the payout, winning-line and after-spin
     * checks.
     */
    internal var lastSpinResult: SpinResult? = null
    internal var ticketCount: Int = 0
    internal var bonusCount: Int = 0
    internal var machineId: String? = null
    internal var animationTypes: List<AnimationType>? = null
    internal var tournamentStatus: SlotMachinesView.TournamentStatus? = null
    /**
     * Spin trace shown through showDebugMessage; nothing in this class clears it, so each debug
     * spin appends to the text shown before.
     */
    private val debugLog = java.lang.StringBuilder()
    /**
     * Gates the whole debug trace block in the spin handler.
     */
    private var debugEnabled = false
    /**
     * -1 means no tournament is known yet, and the glitch check then accepts any server
     * tournament; otherwise it holds the server's completedToday count.
     */
    internal var tournamentId: Int = -1
    /**
     * -1 means no spin is known yet, so no WRONG_SPIN can be raised before the first sync.
     */
    internal var spinIndex: Int = -1
    /**
     * Read by getSweepEntryState and AfterSpinData.
     */
    internal var sweepsEntered = false

    /**
     * Handles one spin response; a null response does nothing. With no game stats and no bonus
     * trigger it logs game, tournament and prize events, stores the result, writes the debug trace
     * and draws the reels. Otherwise it blanks the reels, moves the counters back one spin and
     * either cancels the coins (bonus) or checks the server stats for a glitch.
     */
    internal fun processSlotMachineResultsResponse(spinResult: SpinResult?) {
        spinResult?.run {
            // Missing numbers count as 0, so the log calls never get null.
            val safeLineCount = lineCount ?: 0
            val safeSpinCost = spinCost ?: 0
            val safeTokensWon = tokensWon ?: 0
            val safeFreeSpinCount = freeSpins ?: 0
            val safeInstantPrizeValue = prize?.value ?: 0

            // LOG SLOT GAME START
            if (gameStats == null && !bonusTriggered) {
                // Spin 1 opens a game; the else-if means a one-spin game logs a start but no
                // completion.
                if (spinIndex == 1) {
                    // getSpinKey gives tournamentId * 7 + roundNumber, so tournament 2, round 3 is
                    // key 17.
                    val gameId = getSpinKey()
                    // Both log services get the event, merged into one Completable; the empty
                    // subscriber ignores the outcome, and an error goes to RxJava's default
                    // handling.
                    Completable.merge(TickerUtils.listOfElements(
                            mLogService.logSlotsGameStart(
                                    gameId),
                            RxJavaInterop.toV1Completable((mSlotsLogService as SlotsLogServiceImpl).logGameStart(
                                    SlotsGameEventProperties(gameId, machineId
                                            ?: "", null, null)))
                    ))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { }
                            .also {
                                addSubscription(it)
                            }
                } else if (spinsRemaining == 0) {
                    val gameId = getSpinKey()
                    Completable.merge(TickerUtils.listOfElements(
                            mLogService.logSlotsGameComplete(
                                    gameId,
                                    safeLineCount,
                                    safeSpinCost),
                            RxJavaInterop.toV1Completable((mSlotsLogService as SlotsLogServiceImpl).logGameComplete(
                                    SlotsGameEventProperties(
                                            gameId,
                                            machineId ?: "",
                                            safeLineCount,
                                            safeSpinCost)
                            ))
                    ))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { }
                            .also {
                                addSubscription(it)
                            }
                }

                // LOG TOURNAMENT
                if (spinIndex == 1 && roundNumber == 1) {
                    // tournamentId holds the server's completed count, so the number logged is one
                    // more: 0 completed logs tournament 1.
                    val newTournamentId = tournamentId + 1
                    Completable.merge(TickerUtils.listOfElements(
                            mLogService.logSlotsTournamentStart(newTournamentId),
                            RxJavaInterop.toV1Completable((mSlotsLogService as SlotsLogServiceImpl).logTournamentStart(
                                    SlotsTournamentEventProperties(newTournamentId, null, null)
                            ))
                    ))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { }
                            .also {
                                addSubscription(it)
                            }
                } else if (spinsRemaining == 0 && roundNumber == 7) {
                    val newTournamentId = tournamentId + 1
                    Completable.merge(TickerUtils.listOfElements(
                            mLogService.logSlotsTournamentComplete(
                                    newTournamentId,
                                    safeTokensWon,
                                    safeFreeSpinCount
                            ),
                            RxJavaInterop.toV1Completable((mSlotsLogService as SlotsLogServiceImpl).logTournamentComplete(
                                    SlotsTournamentEventProperties(
                                            newTournamentId,
                                            safeTokensWon,
                                            safeFreeSpinCount)))
                    ))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { }
                            .also {
                                addSubscription(it)
                            }
                }

                // LOG PRIZE WON
                if (safeInstantPrizeValue > 0) {
                    Completable.merge(TickerUtils.listOfElements(
                            mLogService.logSlotsInstantWin(
                                    safeInstantPrizeValue
                            ),
                            RxJavaInterop.toV1Completable((mGameLogService as GameLogServiceImpl).trackCashWin(
                                    source = GameLogService.Source.SLOTS,
                                    amount = safeInstantPrizeValue,
                                    cbl = BaseLogService.CentralBusinessLocationType.SLOTS_APP
                            ))
                    ))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { }
                            .also {
                                addSubscription(it)
                            }
                }

                // Stored before the view is touched so that getTotalScorePayout and
                // getWinningPayLines see this spin.
                lastSpinResult = this

                // Reels and reel positions are unwrapped with !!, so this block needs both in the
                // response.
                if (debugEnabled) {
                    debugLog.append("Spin Number:")
                            .append(spinIndex)
                            .append("\n\n")
                    debugLog.append("Reels definition: \n\n")
                    reels!!.forEach { debugLog.append(it.toString()).append("\n\n") }

                    var strPos = ""
                    // Joins positions with commas: positions 3, 7 and 1 give "3,7,1".
                    reelPositions!!.forEach {
                        val intPos = it.toInt()
                        strPos = if (strPos.isEmpty()) "$strPos$intPos" else strPos + "," + intPos
                    }

                    if (!TextUtils.isEmpty(strPos)) {
                        debugLog.append("reel result positions: [")
                                .append(strPos)
                                .append("]\n\n")
                    }

                    if (payLines != null) {
                        debugLog.append("Paylines definition:  \n\n")
                        // Every winning line id must be in payLineDefinitions here or the !!
                        // throws; coordinates print as "[a,b,c]".
                        payLines?.forEach { pl ->
                            val payLine = payLineDefinitions?.get(pl.payLineId)!!
                            val sb = StringBuilder()
                            payLine.payLine!!.forEach {
                                val intCoord = it.toInt()
                                sb.run {
                                    if (isEmpty()) {
                                        append("[")
                                        append(intCoord)
                                    } else {
                                        append(",")
                                        append(intCoord)
                                    }
                                }
                            }
                            sb.append("]")

                            debugLog.append("Payline id:")
                                    .append(pl.payLineId)
                                    .append(", color: ")
                                    .append(payLine.hexValue)
                                    .append(", score payout: ")
                                    .append(pl.payoutTotal)
                                    .append(", definition: ")
                                    .append(sb.toString())
                                    .append("\n\n")
                        }
                    }
                    // The total printed is betMultiplier, the same value getTotalScorePayout
                    // returns.
                    debugLog.append("total score payout: ")
                            .append(betMultiplier)
                            .append("\n\n\n")
                    view?.showDebugMessage(debugLog.toString())
                }


                // SHOW BONUS SCREEN IF NEEDED

                val cashReward = lastSpinResult?.prize?.isCashReward ?: false
                // Icon and sprite are only sent to setReels for a cash reward; otherwise both stay
                // null.
                val symbolId = if (cashReward) lastSpinResult?.prize?.spriteIconName else null
                val iconUrl = if (cashReward) lastSpinResult?.prize?.instaWinIconUrl else null

                // No spins left ends the round, so the action status is set to 3 before the reels
                // are drawn.
                if (spinsRemaining == 0) {
                    Timber.d("End of round marking action as completed")
                    observeActionStatus(3)
                }

                // A cash prize was claimed with the spin (iwe/autoclaim): the insta-win pop-up tells the player.
                if (cashReward) view?.showPopup(safeInstantPrizeValue, mAppPref.getUserFirstName(), {})
                // The reel count passed is the number of result positions.
                view?.setReels(reels!!, reelPositions!!, reelPositions!!.size, symbolId, iconUrl)


            } else {
                // Five reels with no symbols clear the machine before the resync.
                view?.setReels(null, null, 5, null, null)
                // Moving the index back one and the remaining count up one means the glitch check
                // compares the index after this change.
                spinIndex--
                spinsRemaining++

                if (bonusTriggered) {
                    // A bonus trigger only cancels the coins, after the view's delay.
                    val callback: () -> Unit = {
                        view?.setCoins(view!!.cancelStatusCode)
                    }
                    view?.runAfterDelayUnit(callback)
                } else {
                    // VALIDATE GLITCH
                    val stats = gameStats!!
                    // Starts at NONE and is changed at most once by the nested checks below.
                    var glitchType: GlitchType = GlitchType.NONE
                    // Example: local tournament 2, round 3, spin 5, server completedToday 2, round
                    // 3, spin 4 gives WRONG_SPIN, and the local spin becomes 4.
                    if (tournamentId == -1 || tournamentId == stats.completedToday) {
                        // Tournament matches; a round of 0 or a round equal to the server's passes
                        // on to the spin check.
                        if (roundNumber == 0 || roundNumber == stats.roundNumber) {
                            // A wrong spin is reported but the local state is still synced with the server
                            if (spinIndex != -1 && spinIndex != stats.spin) {
                                glitchType = GlitchType.WRONG_SPIN
                            }
                            // Server counters overwrite the local ones, which also sets
                            // tournamentId on the first sync from -1.
                            spinsRemaining = stats.spinsRemaining
                            spinIndex = stats.spin
                            roundNumber = stats.roundNumber
                            tournamentId = stats.completedToday
                            tournamentLimit = stats.playLimit

                            // Round score and spins remaining come from the server stats.
                            view?.updateScore(spinsRemaining, stats.roundScore)

                            // Ticket count stays local; 7 is the round count used throughout this
                            // class.
                            view?.showSweepEntryResult(stats.tournamentScore,
                                    stats.tokens,
                                    ticketCount,
                                    stats.dailyTokens,
                                    StringUtils.formatNumber(100),
                                    stats.roundNumber,
                                    7,
                                    getSweepEntryState(roundNumber))
                        } else {
                            glitchType = GlitchType.WRONG_ROUND
                        }
                    } else {
                        glitchType = GlitchType.WRONG_TOURNAMENT
                    }

                    Timber.d("Glitch type: %s", glitchType)
                    // A wrong tournament or a wrong round completes the action and closes the
                    // machine; WRONG_SPIN and NONE run GlitchCallback, which closes it on a wrong
                    // spin.
                    val glitchCallback: () -> Unit =
                            if (glitchType == GlitchType.WRONG_TOURNAMENT || glitchType == GlitchType.WRONG_ROUND) {

                                // The path is reset only while the tournament id is below a
                                // non-zero limit or the limit is 0, for example id 2 with limit 5.
                                if (glitchType == GlitchType.WRONG_TOURNAMENT) {
                                    Timber.d("Wrong tournament!!")
                                    if (tournamentLimit == 0 || tournamentId < tournamentLimit) {
                                        Timber.d("RESETTING SLOT MACHINE CONTENT PATH!!")
                                        (pathHelper as ActionPathHelperImpl).performPathReset(
                                                presenter,
                                                false,
                                                false)
                                    }
                                }

                                // Built now but run by the view after its delay.
                                ProcessSlotMachineResultsAction(this@SlotMachinesPresenterImpl, glitchType)

                            } else {
                                { GlitchCallback(this@SlotMachinesPresenterImpl, glitchType).run() }
                            }
                    // The view waits before running the callback; the tournament score is passed
                    // with it.
                    view?.runAfterDelay(stats.tournamentScore, glitchCallback)
                }
            }
        }
    }

    /**
     * Kept apart from the other subscriptions so cancelTimer can stop only the countdown.
     */
    private var timerSubscription: Subscription? = null

    /**
     * Loads the machine: the app load, its bundle, the machine config, the pay table and the
     * player's stats. The local counters (unknown until the first load) let the use case detect a
     * machine that is out of step with the server.
     */
    fun initSlotMachine(screenSize: String, countdownSeconds: Int, willStartSpin: Boolean) {
        // On a first load the values are 0, -1, 0 and -1.
        val preInitMachineData = PreInitMachineData(tournamentLimit, tournamentId, roundNumber, spinIndex)
        // The Rx2 stream becomes Rx1 with a BUFFER strategy so it can be added to this presenter's
        // subscriptions.
        addSubscription(RxJavaInterop.toV1Observable(initMachineUseCase.initSlotMachine(getAction(), getPathName(), screenSize,
                pendingPayout, willStartSpin, preInitMachineData), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InitSlotMachineAction(this), InitSlotMachineErrorAction(this)))
    }

    /**
     * Reloads the life feed of the machine's tournament, which its first load set (pendingPayout);
     * the view's refresh hands in its countdown, which names no feed.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun initLifeFeed(page: Int, forceRefresh: Boolean) {
        // Fetches the access token without forcing a refresh, then loads the feed; the page
        // argument is not passed on.
        addSubscription(mSessionService.getAccessToken(false).toObservable()
                .flatMap(LifeFeedObservableFunc(this, pendingPayout, forceRefresh) as Func1<String, Observable<LifeFeedManager?>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(LifeFeedManagerAction(this), Action1<Throwable> { LifeFeedErrorHandler(this).call(it) }))
    }

    /** Sets the view's countdown to the tournament day's end. */
    @Suppress("UNCHECKED_CAST")
    fun initTimer() {
        // The timer chain loads the app data through InitTimerObservable; the Func1 cast adapts it
        // to flatMap.
        timerSubscription = mSessionService.getAccessToken(false).toObservable()
                .flatMap(InitTimerObservable(this) as Func1<String, Observable<AppLoadManager>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(InitTimerAction(this), InitTimerErrorAction(this))
        // Also tracked by the base presenter, so it ends with the presenter even if cancelTimer is
        // never called.
        addSubscription(timerSubscription!!)
    }

    /**
     * Safe to call twice: the second call finds null and does nothing.
     */
    fun cancelTimer() {
        timerSubscription?.unsubscribe()
        timerSubscription = null
    }

    /** At the tournament day's end: refreshes the app load and restarts the machine. */
    fun refreshTimerOnFinished(withCallback: Boolean) {
        // The withCallback flag goes only to the success action.
        addSubscription(mSessionService.getAccessToken(false).toObservable()
                .flatMap(RefreshTimerAppLoadMapper(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshTimerOnFinishedAction(this, withCallback), RefreshTimerErrorHandler(this)))
    }

    /**
     * Decides what follows the last spin: more play, the round end or the tournament end; the
     * callback gets the decision.
     */
    fun afterSpinCheck(afterSpinLogic: (finishType: AfterSpinType) -> Unit) {
        // Snapshot of the local counters at call time; spins processed later do not change it.
        val afterSpinData = AfterSpinData(spinsRemaining, userRank, maxSpins, bonusCount, tournamentId, roundNumber, sweepsEntered, ticketCount)
        addSubscription(RxJavaInterop.toV1Observable(getAfterSpinActionUseCase.getAfterSpinAction(lastSpinResult, afterSpinData), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AfterSpinCheckAction(this, afterSpinLogic), Action1<Throwable> { AfterSpinCheckErrorHandler.call(it) }))
    }

    /**
     * Shows the biggest win animation whose threshold the spin's score reaches; the animations are
     * sorted by threshold, and a score of 0 shows none.
     */
    fun chooseCorrespondingWinAnimation() {
        // Before any spin the payout is 0.
        val payout = getTotalScorePayout() ?: 0
        // lastOrNull keeps the last animation in list order whose value is at or below the payout:
        // thresholds 10, 50 and 200 with payout 75 pick 50, and payout 5 picks none.
        animationTypes?.lastOrNull { payout > 0 && it.value <= payout }?.let { view?.setTickets(it.index()) }
    }

    /**
     * Fire-and-forget log: errors that the predicate accepts are turned into completion, and
     * nothing is observed on the main thread because the view is not touched.
     */
    @Suppress("UNCHECKED_CAST")
    fun onLogSlotAutoSpinActivated() {
        // Subscribes with no callbacks, so the outcome is ignored.
        addSubscription(mLogService.logSlotsAutospinActivate()
                .onErrorComplete(LogSlotAutoSpinActivatedSubscription as Func1<in Throwable, Boolean>)
                .subscribeOn(Schedulers.io())
                .subscribe())
    }

    @Suppress("UNCHECKED_CAST")
    fun onLogSlotAutoSpinDeactivated() {
        addSubscription(mLogService.logSlotsAutospinDeactivate()
                .onErrorComplete(LogSlotAutoSpinDeactivatedSubscription as Func1<in Throwable, Boolean>)
                .subscribeOn(Schedulers.io())
                .subscribe())
    }

    // Key of the current game: tournament number times the 7 rounds plus the round number
    private fun getSpinKey(): Int = tournamentId * 7 + roundNumber

    /**
     * Maps each winning line id of the last spin to its definition, in response order. Ids with no
     * definition are skipped, and the list is empty before any spin or while payLineDefinitions is
     * null.
     */
    override fun getWinningPayLines(): List<PayLineDefinition> {
        val photos = ArrayList<PayLineDefinition>()

        lastSpinResult?.run {
            payLines?.forEach {
                if (payLineDefinitions != null) {
                    if (payLineDefinitions!![it.payLineId] != null) {
                        val payLineDefinition = payLineDefinitions!![it.payLineId]
                        photos.add(payLineDefinition!!)
                    }
                }
            }
        }

        return photos
    }

    /**
     * betMultiplier of the last spin, 0 before any spin has been handled.
     */
    override fun getTotalScorePayout(): Int? = lastSpinResult.let { if (it != null) it.betMultiplier else 0 }

    /**
     * Events arrive on the main thread. Under the Rx contract an error ends the stream, so after
     * processError no further events arrive until this is called again.
     */
    override fun subscribeSlotsMachineEvents() {
        val subscription = SlotsMachineEventBus.getInstance()
                .observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<SlotsMachineEvent> {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        processError(e)
                    }

                    override fun onNext(slotsMachineEvent: SlotsMachineEvent) {
                        handleSlotsMachineElement(slotsMachineEvent)
                    }
                })
        addSubscription(subscription)
    }

    /**
     * Both branches first ask whether the daily prize is on; TOURNAMENT_END passes 0 and every
     * other type passes 1 to the result and error actions.
     */
    internal fun handleSlotsMachineElement(slotsMachineEvent: SlotsMachineEvent) {
        if (slotsMachineEvent.type == SlotsMachineEvent.Type.TOURNAMENT_END) {
            mDailyPrizeService
                    .isDailyPrizeEnabled
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            SlotMachineEventAction<Boolean>(0, this, slotsMachineEvent),
                            SlotMachinesErrorAction<Boolean>(0, this))
        } else {
            mDailyPrizeService.isDailyPrizeEnabled
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            SlotMachineEventAction<Boolean>(1, this, slotsMachineEvent),
                            SlotMachinesErrorAction<Boolean>(1, this))
        }
    }

    /**
     * Logs the error and shows the general error dialog; pressing OK cancels the coins with the
     * view's cancel status code.
     */
    private fun processError(throwable: Throwable) {
        Timber.e(throwable, "Error!")
        val callback: () -> Unit = {
            view?.setCoins(view!!.cancelStatusCode)
        }
        view?.showDialog(ERRORS.UNKNOWN_GENERAL_ERROR.code, "OK", callback)
    }

    fun showUnknownError() {
        view?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
    }

    /**
     * A null or empty ssoId throws RxInvalidAccessToken when called, before any observable is
     * made.
     */
    internal fun getAppLoadObservable(
        ssoId: String?,
        refreshSession: Boolean
    ): Observable<AppLoadManager> = run {
        if (ssoId != null && ssoId.isNotEmpty()) {
            mAppDataService.loadAppLoadManager(false, refreshSession)
        } else {
            throw RxInvalidAccessToken()
        }
    }

    /**
     * Any load error becomes a null item, so the stream ends normally and showLifeFeed draws
     * nothing.
     */
    internal fun getLifeFeedManager(pageNumber: Int, refreshDaily: Boolean): Observable<LifeFeedManager?> {

        return mTournamentService.getLifeFeedManager(pageNumber, refreshDaily)
                .onErrorResumeNext { Observable.just(null) }

    }

    /**
     * A null manager, as from the error fallback above, leaves the current feed on screen.
     */
    internal fun showLifeFeed(lifeFeedManager: LifeFeedManager?) {
        lifeFeedManager?.run {
            view?.setLifeFeed(this)
        }
    }

    /**
     * Example: tournamentId 0 or -1 with sweepsEntered true gives PENDING for round 1 and
     * SUBMITTED for round 4; tournamentId 1 gives NO_SHOW whatever the round.
     */
    internal fun getSweepEntryState(i: Int): SlotMachinesView.SweepEntryState {
        return if (tournamentId > 0 || !sweepsEntered) {
            SlotMachinesView.SweepEntryState.NO_SHOW
        } else {
            if (i == 1) {
                SlotMachinesView.SweepEntryState.PENDING
            } else {
                SlotMachinesView.SweepEntryState.SUBMITTED
            }
        }

    }

    /**
     * True only for RxTournamentRequestFailure; every other error returns false.
     */
    override fun handleError(ex: Throwable): Boolean {
        if (ex is RxTournamentRequestFailure) {
            return true
        }
        return false
    }

    /**
     * Stored only; no shown code here reads it.
     */
    override fun setTournamentStatus(tournamentStatus: SlotMachinesView.TournamentStatus) {
        this.tournamentStatus = tournamentStatus
    }


    /**
     * Run by the view after its delay for NONE and WRONG_SPIN; only WRONG_SPIN acts, by cancelling
     * the coins while a view is attached.
     */
    private class GlitchCallback(var presenter: SlotMachinesPresenterImpl, private val type: GlitchType) : Runnable {
        override fun run() {
            Timber.d("Glitch Callback!!")
            when (type) {
                GlitchType.WRONG_ROUND -> {
                }

                GlitchType.WRONG_TOURNAMENT -> {
                }

                GlitchType.NONE -> {
                }

                GlitchType.GENERIC_ERROR -> {
                }

                GlitchType.WRONG_SPIN -> {
                    if (presenter.view != null) {
                        presenter.view?.setCoins(presenter.view!!.cancelStatusCode)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val TAG: String = SlotMachinesPresenterImpl::class.java.simpleName
    }
}
