/*
 * Runs a tournament slot-machine spin and gathers the data shown around it, using RxJava 1
 * observables built over RxJava 2 singles from TournamentDao. submitSpinRequest may first start
 * all sweep games, then posts the play, turns the response into a SpinResult in parseSpinResult,
 * and zips six sources (all-time board, the spin, auto-claim, daily board, yesterday's winners,
 * cash prize) into that same SpinResult through mergeSpinResult. Server failures coded 1754 and
 * 1753 are turned into special SpinResults. The other public fetches map DAO models to
 * SpinResultWinner lists or stats, turning each "missing" exception into an empty result. The
 * injected LifeFeedManager is shared and re-initialised in place, with the tournament it holds
 * kept in mLifeFeedTournamentId.
 */
package pch.apps.pchsweeps.mvp.domain.services.tournament

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.game.GameService
import pch.apps.pchsweeps.mvp.domain.services.tournament.exception.RxTournamentRequestFailure
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.SpinResult
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.UserGameStats
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.LifeFeedConfig
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.AllTimeLeaderboard
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.DailyLeaderboard
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.TournamentPlayResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.DailyYesterdayWinners
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.yesterday_winner.YesterdayWinners
import pch.apps.pchsweeps.mvp.model.slot_machines.user_stats.UserStats
import pch.apps.pchsweeps.persistence.tournament.TournamentDao
import pch.apps.pchsweeps.persistence.tournament.exception.RxAllTimeBoardMissingException
import pch.apps.pchsweeps.persistence.tournament.exception.RxDailyLeaderBoardMissingException
import pch.apps.pchsweeps.persistence.tournament.exception.RxYesterdayWinnersMissingException
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import rx.Observable
import rx.functions.Func1
import rx.functions.Func6
import timber.log.Timber

/**
 * Holds one mutable field, mLifeFeedTournamentId; all other state lives in the injected
 * collaborators, and every DAO call is bridged with RxJavaInterop.toV1Single(...).toObservable(),
 * so each emits at most once.
 */
internal class TournamentServiceImpl(private val mTournamentDao: TournamentDao, private val mAppPref: AppPref, private val mLifeFeedManager: LifeFeedManager, private val mAppLoadManager: AppLoadManager, private val mGameService: GameService) : TournamentService
{

    override fun submitSpinRequest(userCredentials: UserCredentials, coinsWager: Int, boardId: Int, sweepIds: List<Int>?, boardType: Int, specialWagerType: Int, daysVisit: Int, boardSubType: Int): Observable<SpinResult>
    {
        // Games are started only for boardId 0, boardType 1, specialWagerType 5 and a non-empty
        // sweepIds list; any other call goes straight to the play request.
        val validationRequestObservable: Observable<Boolean> =
                if ((boardId == 0 && boardType == 1 && specialWagerType == 5 && sweepIds != null && sweepIds.isNotEmpty()))
                    mGameService.startAllGames(userCredentials, sweepIds)
                else
                    Observable.just(true)
        // The exception for a false result is thrown before the inner chain exists, so
        // processErrorForTournamentSpin never sees it and the subscriber gets "Sweep entry
        // failed!" as is; errors from startAllGames also pass through unmapped.
        return validationRequestObservable.flatMap { sweepEntrySubmitted ->
            if (!sweepEntrySubmitted)
            {
                throw RxTournamentRequestFailure("Sweep entry failed!")
            }
            else
            {
                // onErrorResumeNext wraps both the play post and every zip source built in
                // processSlotMachineResultsResponse, so a failed leaderboard or claim call also
                // goes through the spin error handler.
                RxJavaInterop.toV1Single(mTournamentDao.postTournamentPlay(userCredentials, coinsWager, boardId, boardType, specialWagerType, 1)).toObservable()
                        .flatMap(processSlotMachineResultsResponse(userCredentials, boardSubType))
                        .onErrorResumeNext(processErrorForTournamentSpin(userCredentials, coinsWager, daysVisit))
            }
        }
    }

    private fun processSlotMachineResultsResponse(credentials: UserCredentials, boardSubType: Int): Func1<TournamentPlayResponse, Observable<SpinResult>>
    {
        // zip emits once, after each of its six sources has emitted; the Observable.just sources
        // emit at once, so the slowest DAO call decides when the SpinResult arrives.
        return Func1<TournamentPlayResponse, Observable<SpinResult>> { tournamentPlayResponse ->
            val spinResult = parseSpinResult(tournamentPlayResponse)
            val coinsWon = spinResult.coinsWon
            val lineCount = spinResult.bonusMultiplier
            // lineCount holds bonusMultiplier here, with null read as 0; for example, coinsWon 7
            // and bonusMultiplier null make getAllTimeLeaderBoardObservable fetch the all-time
            // board.
            val allTimeLeaderBoard = getAllTimeLeaderBoardObservable(
                    (if (coinsWon == null) 0 else coinsWon),
                    (if (lineCount == null) 0 else lineCount))
            // Stays 0 when the response has no tournament, and 0 is then sent as the board id for
            // the daily leaderboard and yesterday's winners.
            var tournamentId = 0
            if (tournamentPlayResponse.getTournament() != null)
            {
                tournamentId = tournamentPlayResponse.getTournament().getTournamentId()
            }
            // The tournament id goes in as getSpinWinners' boardId and boardSubType as its
            // boardType.
            val spinWinners = getSpinWinners(tournamentId, spinResult, boardSubType)
            val yesterdayWinners = getYesterdayWinners(tournamentId)
            val spinObservable = Observable.just(spinResult)
            val todaysCashPrize = getTodaysCashPrize()
            val claimCode = spinResult.prize?.claimCode ?: ""
            val isCashReward = spinResult.prize?.isCashReward ?: false
            // Source order maps to call's parameters: the all-time list arrives as
            // spinResultWinners, the daily board as bonusWinners, the auto-claim Boolean as
            // claimSubmitted.
            Observable.zip(allTimeLeaderBoard,
                    spinObservable,
                    checkTournamentEntry(credentials, claimCode, isCashReward),
                    spinWinners,
                    yesterdayWinners,
                    todaysCashPrize,
                    object : Func6<List<SpinResultWinner>, SpinResult, Boolean, List<SpinResultWinner>, DailyYesterdayWinners, Long, SpinResult>
                    {
                        override fun call(spinResultWinners: List<SpinResultWinner>, spinResult1: SpinResult, claimSubmitted: Boolean?,
                                          bonusWinners: List<SpinResultWinner>?, yesterdayWinners: DailyYesterdayWinners, cashPrize: Long?): SpinResult
                        {
                            // The returned value is discarded because mergeSpinResult mutates
                            // spinResult1 in place, which is the same object as spinResult.
                            mergeSpinResult(spinResultWinners, spinResult1, claimSubmitted, bonusWinners, yesterdayWinners, cashPrize)
                            return spinResult1
                        }
                    })
        }
    }

    // Overwrites topWinners and midWinners that parseSpinResult set: topWinners gets the daily
    // board, bonusWinners the all-time list (the token parameter), timestamp the cash prize,
    // midWinners and lowWinners the two lists of yesterday's winners.
    private fun mergeSpinResult(token: List<SpinResultWinner>?, spinResult: SpinResult, claimSubmitted: Boolean?, bonusWinners: List<SpinResultWinner>?,
                                dailyYesterdayWinners: DailyYesterdayWinners, cashPrize: Long?): SpinResult
    {
        spinResult.topWinners = bonusWinners
        spinResult.bonusWinners = token
        spinResult.timestamp = cashPrize
        spinResult.midWinners = dailyYesterdayWinners.topScorers
        spinResult.lowWinners = dailyYesterdayWinners.tokenEarnersDrawing
        // Only a true auto-claim result marks the prize claimed; a null or false result, and every
        // non-cash prize (checkTournamentEntry emits false for those), leaves it false.
        spinResult.prize?.isClaimed = claimSubmitted != null && claimSubmitted
        return spinResult
    }

    // Throwing inside this Func1 makes onErrorResumeNext emit that new error; returning an
    // observable replaces the failed chain with it.
    private fun processErrorForTournamentSpin(credentials: UserCredentials, boardType: Int, daysVisit: Int): Func1<Throwable, Observable<SpinResult>>
    {
        return Func1<Throwable, Observable<SpinResult>> { throwable ->
            if (throwable !is RxTournamentRequestFailure)
            {
                throw RxTournamentRequestFailure()
            }
            else
            {
                val rxSPFailure = throwable
                // Code 1754 (wrong spin or round) resyncs: a SpinResult carrying the server's game
                // stats. Code 1753 gives a SpinResult with just bonusTriggered set. Every other path
                // ends in a new RxTournamentRequestFailure that carries neither the original code
                // nor its message.
                if (rxSPFailure.code == 1754)
                {
                    // Errors from this stats reload are not mapped again, because the resumed
                    // observable sits outside onErrorResumeNext.
                    return@Func1 getUserGameStats(credentials, boardType, daysVisit).map { userGameStats: UserGameStats -> wrapUserGameStats(userGameStats) }
                }
                if (rxSPFailure.code == 1753)
                {
                    val bonusResult = SpinResult()
                    bonusResult.bonusTriggered = true
                    return@Func1 Observable.just(bonusResult)
                }
                throw RxTournamentRequestFailure()
            }
        }
    }

    // Only gameStats is set; prize, reels and winner lists keep the SpinResult defaults.
    private fun wrapUserGameStats(userGameStats: UserGameStats): SpinResult
    {
        val spinResult = SpinResult()
        spinResult.gameStats = userGameStats
        return spinResult
    }

    // Copies response parts onto SpinResult fields, most with nulls passed through: lineCount
    // takes the round score, coinsWon the round number, bonusMultiplier the spins remaining,
    // freeSpins, jackpotWin and tokensWon the tournament tokens, daily tokens and score,
    // entriesWon and extraMultiplier the daily and all-time high scores.
    private fun parseSpinResult(response: TournamentPlayResponse): SpinResult
    {
        val spinResult = SpinResult()
        val reelPositions = ArrayList<Int>()
        if (response.getResult() != null && response.getResult().getReelResults() != null)
        {
            for (reelResult in response.getResult().getReelResults())
            {
                // A missing symbol position becomes 0, so reel results with positions 4, null, 2
                // give [4, 0, 2]; no reel results give an empty list.
                reelPositions.add(if (reelResult.getSymbolPosition() == null) 0 else reelResult.getSymbolPosition())
            }
        }
        spinResult.reelPositions = reelPositions
        spinResult.payLines = if (response.getResult() == null) null else response.getResult().getPayLineResults()
        spinResult.betMultiplier = if (response.getResult() == null || response.getResult().getPayoutResult() == null) null else response.getResult().getPayoutResult().getScoreCredited()
        spinResult.reels = if (response.getResult() == null) null else response.getResult().getReelDefinitions()
        spinResult.spinCost = response.getTokenPayout()
        spinResult.lineCount = if (response.getRound() == null) null else response.getRound().getScore()
        response.getStatus()?.getSpin()
        spinResult.bonusMultiplier = if (response.getStatus() == null) null else response.getStatus().getSpinsRemaining()
        spinResult.freeSpins = if (response.getTournament() == null) null else response.getTournament().getTokens()
        spinResult.jackpotWin = if (response.getTournament() == null) null else response.getTournament().getDailyTokens()
        spinResult.tokensWon = if (response.getTournament() == null) null else response.getTournament().getScore()
        spinResult.entriesWon = response.getDailyHighScore()
        spinResult.extraMultiplier = response.getAllTimeHighScore()
        spinResult.coinsWon = if (response.getRound() == null) null else response.getRound().getRoundNumber()

        // topWinners stays null when the response has no leaders, which makes getSpinWinners fetch
        // the daily board from the server.
        if (response.getLeaders() != null)
        {
            val topScorers = ArrayList<SpinResultWinner>()
            for (playResponseWinner in response.getLeaders())
            {
                val scorer = SpinResultWinner()
                scorer.name = playResponseWinner.getName()
                scorer.score = playResponseWinner.getScore()
                topScorers.add(scorer)
            }
            spinResult.topWinners = topScorers
        }

        // midWinners is always a list, possibly empty, though mergeSpinResult later replaces it
        // with yesterday's top scorers.
        val nightlyWinners = ArrayList<SpinResultWinner>()
        if (response.getYesterdaysWinners() != null)
        {
            for (playResponseWinner in response.getYesterdaysWinners())
            {
                val scorer = SpinResultWinner()
                scorer.name = playResponseWinner.getName()
                scorer.score = playResponseWinner.getScore()
                nightlyWinners.add(scorer)
            }
        }
        spinResult.midWinners = nightlyWinners

        val prize: SpinResult.Prize
        if (response.getResult() != null && response.getResult().getPrize() != null)
        {
            // The second argument is true only when the prize code equals "CASH", and a null
            // sprite sheet path becomes "".
            prize = SpinResult.Prize(
                    if (response.getResult() == null) null else response.getResult().getPrize().prizeValue,
                    response.getResult().getPrize().code != null && response.getResult().getPrize().code == "CASH",
                    if (response.getResult() == null) null else response.getResult().getPrize().claimCode,
                    if (response.getResult() == null) "" else if (response.getResult().getWinningSpriteSheetPath() != null) response.getResult().getWinningSpriteSheetPath() else "")
            prize.spriteIconName = "10.png"
        }
        else
        {
            // With no prize, the claim code is "" and the cash flag false, so checkTournamentEntry
            // makes no auto-claim call.
            prize = SpinResult.Prize(0, false, "", "")
        }

        Timber.d("The prize is %s", prize.value)
        spinResult.prize = prize

        return spinResult
    }

    // Picks the daily board: no parsed leaders means a server fetch; a positive bonusMultiplier
    // keeps the whole parsed list; otherwise the first boardType entries are used when enough
    // exist, else it fetches. With boardType 10, 12 leaders give the first 10 and 6 leaders
    // trigger a fetch; boardType 0 gives an empty list.
    private fun getSpinWinners(boardId: Int, spinResult: SpinResult, boardType: Int): Observable<List<SpinResultWinner>>
    {
        return spinResult.topWinners?.let { dailyLeaderBoard ->
            when
            {
                (spinResult.bonusMultiplier ?: 0) > 0 -> Observable.just(dailyLeaderBoard)
                dailyLeaderBoard.size >= boardType -> Observable.just(dailyLeaderBoard.subList(0, boardType))
                else -> getDailyLeaderBoard(boardId, boardType)
            }
        } ?: getDailyLeaderBoard(boardId, boardType)
    }

    override fun getUserGameStats(userCredentials: UserCredentials, boardType: Int, daysVisit: Int): Observable<UserGameStats>
    {
        // A null UserStats makes processUserStats throw inside map, which reaches the subscriber
        // as onError.
        return RxJavaInterop.toV1Single(mTournamentDao.getUserStats(userCredentials, boardType, daysVisit)).toObservable()
                .map { userStats: UserStats -> processUserStats(userStats) }
    }

    override fun getYesterdayWinners(tourId: Int): Observable<DailyYesterdayWinners>
    {
        // A RxYesterdayWinnersMissingException yields an empty DailyYesterdayWinners; any other
        // error is rethrown wrapped in RuntimeException.
        return RxJavaInterop.toV1Single(mTournamentDao.getYesterdayWinners(tourId)).toObservable()
                .map { yesterdayWinners: YesterdayWinners -> processYesterdayWinners(yesterdayWinners) }
                .onErrorReturn(YESTERDAY_WINNERS_MISSING_HANDLER)
    }

    // Requires mAppPref to be an AppPrefImpl, since any other implementation fails the cast; the
    // value is read when this method is called, not when the observable is subscribed.
    override fun getTodaysCashPrize(): Observable<Long>
    {
        return Observable.just((mAppPref as AppPrefImpl).prefs.getLong(TODAYS_CASH_PRIZE, DEFAULT_CASH_PRIZE))
    }

    /** The tournament whose life feed mLifeFeedManager holds. */
    private var mLifeFeedTournamentId: Int? = null

    override fun getLifeFeedManager(boardType: Int, refresh: Boolean): Observable<LifeFeedManager>
    {
        // Fetches when nothing is loaded yet, another tournament's feed is held or a refresh is
        // asked for; otherwise the cached manager is reused. The fetch re-initialises the shared
        // mLifeFeedManager in place.
        return if (mLifeFeedManager.lifeFeed == null || refresh || boardType != mLifeFeedTournamentId)
        {
            RxJavaInterop.toV1Single(mTournamentDao.getLifeFeed(boardType)).toObservable()
                    .map {
                        mLifeFeedTournamentId = boardType
                        // A missing v26 config gives an empty config map and a missing base URL
                        // gives "".
                        mLifeFeedManager.init(it, mAppLoadManager.v26Config?.lifeFeedConfigMap ?: LinkedHashMap<String, LifeFeedConfig>(), mAppLoadManager.baseUrl ?: "")
                        mLifeFeedManager
                    }
        }
        else
        {
            // The cached path makes no DAO call and hands back the same shared instance.
            Observable.just(mLifeFeedManager)
        }
    }

    override fun getDailyLeaderBoard(boardId: Int, boardType: Int): Observable<List<SpinResultWinner>>
    {
        // A RxDailyLeaderBoardMissingException becomes an empty list; other errors are wrapped in
        // RuntimeException.
        return RxJavaInterop.toV1Single(mTournamentDao.getDailyLeaderboard(boardId, boardType)).toObservable()
                .map { dailyLeaderboard: DailyLeaderboard -> convertDailyLeaderboard(dailyLeaderboard) }
                .onErrorReturn(DAILY_LEADER_BOARD_MISSING_HANDLER)
    }

    // Keeps the server's leader order; null leaders give an empty list.
    private fun convertDailyLeaderboard(leaderboard: DailyLeaderboard): List<SpinResultWinner>
    {
        val topScorers = ArrayList<SpinResultWinner>()
        val leaders = leaderboard.leaders
        if (leaders != null)
        {
            leaders.forEach { e -> topScorers.add(SpinResultWinner(e.getName(), e.getScore())) }
        }
        return topScorers
    }

    // Every absent value becomes 0; a stats object with no status yields spin 0 and spinsRemaining
    // 0, while a null UserStats fails the whole chain.
    private fun processUserStats(userStats: UserStats?): UserGameStats
    {
        if (userStats == null)
            throw RxTournamentRequestFailure("There was an error while parsing the userStats")

        val userGameStats = UserGameStats()
        userGameStats.allTimeHighScore = userStats.allTimeHighScore ?: 0
        userGameStats.dailyHighScore = userStats.dailyHighScore ?: 0
        userGameStats.spin = userStats.status?.spin ?: 0
        userGameStats.spinsRemaining = userStats.status?.spinsRemaining ?: 0
        userGameStats.roundNumber = userStats.round?.roundNumber ?: 0
        userGameStats.roundScore = userStats.round?.score ?: 0
        userGameStats.tournamentScore = userStats.tournament?.score ?: 0
        userGameStats.tokens = userStats.tournament?.tokens ?: 0
        userGameStats.dailyTokens = userStats.tournament?.dailyTokens ?: 0
        userGameStats.completedToday = userStats.tournament?.completedToday ?: 0
        userGameStats.playLimit = userStats.tournament?.playLimit ?: 0
        userStats.round?.articleId
        return userGameStats
    }

    // Emits the DAO's Boolean for cash rewards, sending the claim code as given (possibly "");
    // non-cash rewards emit false with no request.
    private fun checkTournamentEntry(credentials: UserCredentials, claimCode: String, cashReward: Boolean): Observable<Boolean>
    {
        return if (cashReward)
        {
            RxJavaInterop.toV1Single(mTournamentDao.submitAutoClaim(credentials, claimCode)).toObservable()
        }
        else
        {
            Observable.just(false)
        }
    }

    // The all-time board is fetched, with argument 5, only when coinsWon is 7 and lineCount is 0;
    // any other pair gives an empty list so the zip still gets one value.
    private fun getAllTimeLeaderBoardObservable(coinsWon: Int, lineCount: Int): Observable<List<SpinResultWinner>>
    {
        val tokenWinners: Observable<List<SpinResultWinner>>
        if (coinsWon == 7 && lineCount == 0)
        {
            tokenWinners = getAllTimeLeaderboard(5)
        }
        else
        {
            tokenWinners = Observable.just(ArrayList<SpinResultWinner>())
        }
        return tokenWinners
    }

    override fun getAllTimeLeaderboard(daysVisit: Int): Observable<List<SpinResultWinner>>
    {
        // A RxAllTimeBoardMissingException becomes an empty list; other errors are wrapped in
        // RuntimeException.
        return RxJavaInterop.toV1Single(mTournamentDao.getAllTimeLeaderboard(daysVisit)).toObservable()
                .map { allTimeLeaderboard: AllTimeLeaderboard -> toTopScorers(allTimeLeaderboard) }
                .onErrorReturn(GET_ALL_TIME_LEADER_BOARD_MISSING_HANDLER)
    }

    // A null name becomes "" and a null raw score or amount becomes 0, so a scorer (null, 40,
    // null) turns into ("", 40, 0); null oldWinners gives the no-argument DailyYesterdayWinners.
    private fun processYesterdayWinners(yesterdayWinners: YesterdayWinners): DailyYesterdayWinners
    {
        if (yesterdayWinners.oldWinners == null)
        {
            return DailyYesterdayWinners()
        }

        val topScorers = ArrayList<SpinResultWinner>()
        if (yesterdayWinners.oldWinners != null && yesterdayWinners.oldWinners!!.scorers != null)
        {
            for (scorer in yesterdayWinners.oldWinners!!.scorers!!)
            {
                topScorers.add(SpinResultWinner(if (scorer.name == null) "" else scorer.name!!,
                        if (scorer.scoreRaw == null) 0 else scorer.scoreRaw!!,
                        if (scorer.amountRaw == null) 0 else scorer.amountRaw!!))
            }
        }

        val tokenWinners = ArrayList<SpinResultWinner>()
        if (yesterdayWinners.oldWinners != null && yesterdayWinners.oldWinners!!.tokenEarnersDrawing != null)
        {
            for (scorer in yesterdayWinners.oldWinners!!.tokenEarnersDrawing!!)
            {
                tokenWinners.add(SpinResultWinner(if (scorer.name == null) "" else scorer.name!!,
                        if (scorer.scoreRaw == null) 0 else scorer.scoreRaw!!,
                        if (scorer.amountRaw == null) 0 else scorer.amountRaw!!))
            }
        }

        return DailyYesterdayWinners(topScorers, tokenWinners)
    }

    // Each handler recovers only its own "missing" exception; anything else is rethrown as a
    // RuntimeException with the original as cause, which the spin chain then turns into a plain
    // RxTournamentRequestFailure.
    companion object
    {
        private val YESTERDAY_WINNERS_MISSING_HANDLER: Func1<Throwable, DailyYesterdayWinners> = object : Func1<Throwable, DailyYesterdayWinners>
        {
            override fun call(throwable: Throwable): DailyYesterdayWinners?
            {
                if (throwable !is RxYesterdayWinnersMissingException)
                {
                    throw RuntimeException(throwable)
                }
                return DailyYesterdayWinners()
            }
        }

        private val DAILY_LEADER_BOARD_MISSING_HANDLER = object : Func1<Throwable, List<SpinResultWinner>>
        {
            override fun call(throwable: Throwable): List<SpinResultWinner>?
            {
                if (throwable !is RxDailyLeaderBoardMissingException)
                {
                    throw RuntimeException(throwable)
                }
                return ArrayList()
            }
        }

        private val GET_ALL_TIME_LEADER_BOARD_MISSING_HANDLER = object : Func1<Throwable, List<SpinResultWinner>>
        {
            override fun call(throwable: Throwable): List<SpinResultWinner>?
            {
                if (throwable !is RxAllTimeBoardMissingException)
                {
                    throw RuntimeException(throwable)
                }
                return ArrayList()
            }
        }

        // Preference key read by getTodaysCashPrize; DEFAULT_CASH_PRIZE (100) is returned when the
        // key is absent.
        private val TODAYS_CASH_PRIZE = "TODAYS_CASH_PRIZE"
        private val DEFAULT_CASH_PRIZE: Long = 100
    }

    // Keeps each top scorer's name and score in server order; null topScorers give an empty list.
    private fun toTopScorers(allTimeLeaderboard: AllTimeLeaderboard): List<SpinResultWinner>
    {
        val topScorers = ArrayList<SpinResultWinner>()
        if (allTimeLeaderboard.topScorers != null)
        {
            allTimeLeaderboard.topScorers!!.forEach { e -> topScorers.add(SpinResultWinner(e.getName(), e.getScore())) }
        }
        return topScorers
    }

}
