/*
 * Declares the tournament data operations, each returning an RxJava Single that emits one result
 * or an error. Only the user stats, play and auto-claim calls take UserCredentials. The
 * leaderboard, feed and winner reads are keyed by tournament id alone.
 */
package pch.apps.pchsweeps.persistence.tournament

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedItem
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.AllTimeLeaderboard
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.DailyLeaderboard
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.TournamentPlayResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.yesterday_winner.YesterdayWinners
import pch.apps.pchsweeps.mvp.model.slot_machines.user_stats.UserStats

/**
 * Data Access Object for the persistence layer that gets info about the tournaments
 */
interface TournamentDao {
    fun getUserStats(credentials: UserCredentials, tournamentId: Int, extra: Int): Single<UserStats>

    fun getDailyLeaderboard(tournamentId: Int, pathSegment: Int): Single<DailyLeaderboard>

    fun getLifeFeed(tournamentId: Int): Single<List<LifeFeedItem>>

    fun getAllTimeLeaderboard(tournamentId: Int): Single<AllTimeLeaderboard>

    fun getYesterdayWinners(tournamentId: Int): Single<YesterdayWinners>

    /**
     * Takes the most inputs of any method here: credentials plus five integers passed through
     * unchanged.
     */
    fun postTournamentPlay(credentials: UserCredentials, tournamentId: Int, tournamentCount: Int, round: Int, currentSpin: Int, extra: Int): Single<TournamentPlayResponse>

    /**
     * Keyed by a claim code rather than a tournament id, and its Single emits only a Boolean.
     */
    fun submitAutoClaim(credentials: UserCredentials, claimCode: String): Single<Boolean>
}
