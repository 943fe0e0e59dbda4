/*
 * Declares the slots tournament operations: submitting a spin, loading the player's game stats,
 * yesterday's winners, today's cash prize, the life feed, and the daily and all-time leaderboards.
 * Each call returns an RxJava 1 rx.Observable. Results and errors therefore arrive through the
 * subscriber rather than as return values.
 */
package pch.apps.pchsweeps.mvp.domain.services.tournament

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.SpinResult
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.UserGameStats
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.DailyYesterdayWinners
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner
import rx.Observable

/**
 * The slots tournament: spins, the player's stats, yesterday's winners and the life feed.
 */
interface TournamentService {
    /**
     * Sends one spin with its wager and board context. sweepIds is nullable, so a spin can be
     * submitted without any sweep ids.
     */
    fun submitSpinRequest(userCredentials: UserCredentials, coinsWager: Int, boardId: Int, sweepIds: List<Int>?, boardType: Int, specialWagerType: Int, daysVisit: Int, boardSubType: Int): Observable<SpinResult>

    fun getUserGameStats(userCredentials: UserCredentials, boardType: Int, daysVisit: Int): Observable<UserGameStats>

    fun getYesterdayWinners(tourId: Int): Observable<DailyYesterdayWinners>

    fun getTodaysCashPrize(): Observable<Long>

    fun getLifeFeedManager(boardType: Int, refresh: Boolean): Observable<LifeFeedManager>

    fun getDailyLeaderBoard(boardId: Int, boardType: Int): Observable<List<SpinResultWinner>>

    fun getAllTimeLeaderboard(daysVisit: Int): Observable<List<SpinResultWinner>>
}
