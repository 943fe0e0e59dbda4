/*
 * Turns a finished spin into the next step for the slot machine screen: keep playing, end the
 * round or end the tournament. The decision and the Bundle of figures for the screen are built
 * lazily inside one callable. The result then passes through logEntryEvents, which may first log
 * token totals through the log service before re-emitting the same AfterSpinResult. Any failure,
 * including a required SpinResult field being null, arrives as an error on the RxJava 2 Observable
 * instead of an item.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

import android.os.Bundle

import com.robinhood.ticker.TickerUtils
import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.Observable

import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEvent
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.SpinResult
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinData
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinResult
import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinType
import pch.apps.pchsweeps.mvp.view.SlotMachinesView

import timber.log.Timber

internal class GetAfterSpinActionUseCaseImpl(mLogService: LogService) :
    GetAfterSpinActionUseCase {
    private val mLogService: LogService
    override fun getAfterSpinAction(
        spinResult: SpinResult?,
        afterSpinData: AfterSpinData
    ): Observable<AfterSpinResult> {
        // fromCallable runs the decision only on subscription, once per subscriber; an exception
        // inside it, such as from a !! on a null field or an integer division by a zero
        // multiplier, is delivered as onError.
        return TickerUtils.applyObservableHook(Observable.fromCallable<AfterSpinResult> {
            // With no spin result, play simply continues with a NORMAL result that carries only
            // its type, and the later flatMap skips logging.
            if (spinResult == null) {
                return@fromCallable AfterSpinResult(AfterSpinType.NORMAL)
            }
            // The checks run in order: any nonzero remaining count, negative included, keeps the
            // round in progress, so both end paths below need remainingSpinsNumber to be exactly
            // 0.
            if (afterSpinData.remainingSpinsNumber != 0) {
                return@fromCallable AfterSpinResult(
                    AfterSpinType.NORMAL,
                    SlotMachinesView.TournamentStatus.INPROGRESS
                )
            }
            // The seventh round closes the tournament
            if ((spinResult.coinsWon ?: 0) >= 7) {
                // Reached when coinsWon is 7 or more, a null coinsWon counting as 0; otherwise
                // control falls through to the round-end path after this block.
                Timber.d("afterSpinCheck tournament end ")
                // Integer division truncates. For example, freeSpins 90 and
                // tournamentTokenMultiplier 3 give 30; with spinCost 120 the next line gives 120 +
                // 30 - 90 = 60, and roundTokenMultiplier 2 then gives roundTokens 30.
                val tournamentTokens = spinResult.freeSpins!! / afterSpinData.tournamentTokenMultiplier
                val tournamentTokensWithBonus: Int =
                    spinResult.spinCost!! + tournamentTokens - spinResult.freeSpins!!
                val roundTokens = tournamentTokensWithBonus / afterSpinData.roundTokenMultiplier
                val midWinners = spinResult.midWinners
                // useDefaultValue is true when midWinners is null, empty or starts with a null
                // entry; only then does a zero prize become 100, so an existing first winner whose
                // cashAmount is 0 or null keeps 0.
                val useDefaultValue = midWinners?.getOrNull(0) == null
                var yesterdaysCashPrize: Int = midWinners?.getOrNull(0)?.cashAmount ?: 0
                if (useDefaultValue && yesterdaysCashPrize == 0) {
                    yesterdaysCashPrize = 100
                }
                val yesterdaysCashPrize1 = yesterdaysCashPrize
                // Unlike the cash prize, any zero here becomes 100, whether or not lowWinners has
                // a first entry.
                var yesterdaysDrawingPrize: Int = spinResult.lowWinners?.getOrNull(0)?.cashAmount ?: 0
                if (yesterdaysDrawingPrize == 0) {
                    yesterdaysDrawingPrize = 100
                }
                val yesterdaysDrawingPrize1 = yesterdaysDrawingPrize
                val extras = Bundle()
                extras.putInt("roundScore", spinResult.lineCount!!)
                extras.putInt("roundTokens", roundTokens)
                extras.putInt(
                    "roundTokensWithBonus",
                    tournamentTokensWithBonus
                )
                extras.putInt("roundNumber", spinResult.coinsWon!!)
                extras.putInt("tournamentScore", spinResult.tokensWon!!)
                extras.putInt("tournamentTokens", tournamentTokens)
                extras.putInt(
                    "tournamentTokensWithBonus",
                    spinResult.freeSpins!!
                )
                extras.putInt("dailyScore", spinResult.entriesWon!!)
                extras.putInt(
                    "allTimeHighScore",
                    spinResult.extraMultiplier!!
                )
                // Each list is copied into a new ArrayList, as putParcelableArrayList takes one,
                // and a null list becomes an empty one, so the key is always present.
                extras.putParcelableArrayList(
                    "leaderBoard",
                    ArrayList(spinResult.topWinners ?: emptyList())
                )
                extras.putParcelableArrayList(
                    "allTimeleaderBoard",
                    ArrayList(spinResult.bonusWinners ?: emptyList())
                )
                extras.putParcelableArrayList(
                    "yesterdayWinners",
                    ArrayList(midWinners ?: emptyList())
                )
                extras.putParcelableArrayList(
                    "yesterdaysTopTokenDrawingWinners",
                    ArrayList(spinResult.lowWinners ?: emptyList())
                )
                extras.putLong(
                    "todaysCashPrize",
                    spinResult.timestamp!!
                )
                extras.putInt(
                    "yesterdaysCashPrize",
                    yesterdaysCashPrize1
                )
                extras.putInt(
                    "yesterdaysDrawingPrize",
                    yesterdaysDrawingPrize1
                )
                extras.putInt(
                    "roundTokensMultiplierValue",
                    afterSpinData.roundTokenMultiplier
                )
                extras.putInt(
                    "tournamentTokensMultiplierValue",
                    afterSpinData.tournamentTokenMultiplier
                )
                extras.putInt(
                    "tournamentNumberOfWinners",
                    afterSpinData.numOfWinners
                )
                extras.putInt("tokensForEntry", afterSpinData.topTokenEntryTokenScore)
                extras.putInt("dailyTokensEarned", spinResult.jackpotWin!!)
                extras.putString(
                    "todaysNightlyDrawingPrize",
                    StringUtils.formatNumber(100)
                )
                // Pairing END_OF_TOURNAMENT with TOURNAMENT_DONE is what makes logEntryEvents run
                // its logging for this path.
                val roundEndEvent = SlotsMachineEvent(
                    SlotsMachineEvent.Type.TOURNAMENT_END,
                    extras
                )
                return@fromCallable AfterSpinResult(
                    AfterSpinType.END_OF_TOURNAMENT,
                    SlotMachinesView.TournamentStatus.TOURNAMENT_DONE,
                    roundEndEvent
                )
            }
            Timber.d("afterSpinCheck round end ")
            // For example, spinCost 45 with roundTokenMultiplier 2 gives roundTokens 22, the
            // remainder dropped, while roundTokensWithBonus stays 45.
            val roundTokens = spinResult.spinCost!! / afterSpinData.roundTokenMultiplier
            val roundTokensWithBonus = spinResult.spinCost!!
            val coinValue = spinResult.coinsWon!!
            // True only when nothing has been completed today, coinsWon is exactly 1 and sweep
            // entry is enabled; any other combination stores false.
            val showSweepsAnimation = afterSpinData.completedToday == 0 && coinValue == 1 && afterSpinData.sweepEntryEnabled
            val extras = Bundle()
            extras.putInt("roundScore", spinResult.lineCount!!)
            extras.putInt("roundTokens", roundTokens)
            extras.putInt(
                "roundTokensWithBonus",
                roundTokensWithBonus
            )
            extras.putInt("roundNumber", coinValue)
            extras.putInt(
                "roundTokensMultiplierValue",
                afterSpinData.roundTokenMultiplier
            )
            extras.putInt(
                "tournamentTokensMultiplierValue",
                afterSpinData.tournamentTokenMultiplier
            )
            extras.putInt("tournamentScore", spinResult.tokensWon!!)
            extras.putParcelableArrayList(
                "leaderBoard",
                ArrayList(spinResult.topWinners ?: emptyList())
            )
            extras.putLong(
                "todaysCashPrize",
                spinResult.timestamp!!
            )
            extras.putBoolean("showSweepsAnimation", showSweepsAnimation)
            extras.putInt(
                "tournamentNumberOfWinners",
                afterSpinData.numOfWinners
            )
            extras.putInt("tokensForEntry", afterSpinData.topTokenEntryTokenScore)
            extras.putInt("dailyTokensEarned", spinResult.jackpotWin!!)
            extras.putString(
                "todaysNightlyDrawingPrize",
                StringUtils.formatNumber(100)
            )
            val roundEndEvent = SlotsMachineEvent(
                SlotsMachineEvent.Type.ROUND_END,
                extras
            )
            // As the lambda's last expression this is its result, so no labelled return is needed.
            AfterSpinResult(
                AfterSpinType.END_OF_ROUND,
                SlotMachinesView.TournamentStatus.ROUND_DONE,
                roundEndEvent
            )
        })
            .flatMap { afterSpinResult ->
                if (spinResult == null) {
                    // The null check is repeated here because logEntryEvents takes a non-null
                    // SpinResult; a null spin passes its NORMAL result straight through.
                    Observable.just(afterSpinResult)
                } else {
                    logEntryEvents(spinResult, afterSpinData, afterSpinResult)
                }
            }
    }

    /**
     * For ROUND_DONE and TOURNAMENT_DONE the chosen log Completable must complete before the
     * result is emitted, so a failing log call ends the stream with an error and no result; other
     * statuses pass straight through.
     */
    private fun logEntryEvents(
        spinResult: SpinResult,
        afterSpinData: AfterSpinData,
        afterSpinResult: AfterSpinResult
    ): Observable<AfterSpinResult> {
        var logTasksNeeded: Observable<AfterSpinResult>
        val needTrackWin = (afterSpinResult.tournamentStatus == SlotMachinesView.TournamentStatus.ROUND_DONE
                || afterSpinResult.tournamentStatus == SlotMachinesView.TournamentStatus.TOURNAMENT_DONE)
        if (needTrackWin) {
            var logCompletable: Completable
            val threshold = afterSpinData.topTokenEntryTokenScore
            logCompletable =
                // The tokens of this spin pushed the daily total past the entry threshold
                if ((spinResult.jackpotWin ?: 0) >= threshold
                    && (spinResult.jackpotWin ?: 0) - (spinResult.spinCost ?: 0) < threshold
                ) {
                    // Crossing example: threshold 500, jackpotWin 520, spinCost 40 gives 520 >=
                    // 500 and 480 < 500, so both logs run at once under mergeArray, which
                    // completes when both do; the second value is completedToday * 7 + round, for
                    // example 2 * 7 + 3 = 17.
                    Completable.mergeArray(
                        RxJavaInterop.toV2Completable((mLogService as LogServiceImpl).logSlotsTokensEarned(spinResult.jackpotWin ?: 0)),
                        RxJavaInterop.toV2Completable(
                            mLogService.logSlotsTokensEarned(
                                afterSpinData.completedToday * 7 + afterSpinData.round
                            )
                        )
                    )
                } else if ((spinResult.jackpotWin ?: 0) < threshold) {
                    // Below the threshold only the running total is logged; at or above it without
                    // crossing on this spin, the empty Completable below logs nothing and
                    // completes at once.
                    RxJavaInterop.toV2Completable((mLogService as LogServiceImpl).logSlotsTokensEarned(spinResult.jackpotWin ?: 0))
                } else {
                    Completable.fromAction { }
                }
            // andThen subscribes to the Observable only after the Completable completes.
            logTasksNeeded = logCompletable.andThen<AfterSpinResult>(Observable.just(afterSpinResult))
        } else {
            logTasksNeeded = Observable.just(afterSpinResult)
        }
        return logTasksNeeded
    }

    init {
        this.mLogService = mLogService
    }
}
