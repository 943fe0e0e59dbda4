/*
 * Exposes the game endpoints as RxJava 1 Observables over a game DAO that returns RxJava 2
 * Singles, converting each Single with RxJavaInterop. Start and submit calls first hit the DAO.
 * The token-game and score paths then zip the DAO reply with the token balance from the token bank
 * service and the app load manager from the app data service, building one combined result.
 * startAllGames starts one sweeps entry per level on the IO scheduler and reduces them to a single
 * Boolean. handleStartError turns recognised start failures into a value instead of an error.
 */
package pch.apps.pchsweeps.mvp.domain.services.game

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameStartFailedException
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankServiceImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.game.GameCompleteResponse
import pch.apps.pchsweeps.mvp.model.game.GameStartResponse
import pch.apps.pchsweeps.mvp.model.game.TokenGameResult
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameInit
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameResult
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameResultImpl
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameSubmit
import pch.apps.pchsweeps.mvp.model.sweeps.SweepResponse
import pch.apps.pchsweeps.mvp.model.token_balance.TokenBalance
import pch.apps.pchsweeps.persistence.game.GameDAO
import pch.apps.pchsweeps.persistence.game.GameDAOImpl
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.UrlUtils

import rx.Observable
import rx.Single
import rx.functions.Func1
import rx.functions.Func3
import rx.functions.FuncN
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * The injected gameDAO, tokenBankService and appDataService are cast to GameDAOImpl,
 * TokenBankServiceImpl and AppDataServiceImpl in the methods below, so any other implementation
 * fails with ClassCastException when those methods run. The pref argument is not kept as a field.
 */
open class GameServiceImpl constructor(@JvmField var gameDAO: GameDAO,
                                       pref: AppPref?,
                                       @JvmField var tokenBankService: TokenBankService,
                                       @JvmField var appDataService: AppDataService) : GameService {

    override fun startGame(credentials: UserCredentials?, gameId: String?): Observable<GameCompleteResponse>? {
        Timber.d("Sending request to game/start endpoint")
        // The !! checks run when startGame is called, so a null credential or gameId throws
        // NullPointerException at once rather than through the stream.
        return RxJavaInterop.toV1Single((gameDAO as GameDAOImpl).getCompleteGame(credentials!!, gameId!!)).toObservable()
    }

    override fun startTokenGame(credentials: UserCredentials?, entryNumber: Int): Observable<TokenGameResult>? {
        Timber.d("Sending request to game/start endpoint")
        // Unlike startScGame, the mobile image URL is not passed through resolveImageUrl here.
        return startGameWithType(credentials, entryNumber, "IWE")
    }

    override fun startScGame(credentials: UserCredentials?, entryNumber: Int): Observable<TokenGameResult?>? {
        Timber.d("Sending request to game/start endpoint")
        // The SC result has its mobile image URL normalised in place before it is emitted.
        return startGameWithType(credentials, entryNumber, "SC").map(Func1 { result: TokenGameResult -> resolveImageUrl(result) })
    }

    override fun startSweepsGame(credentials: UserCredentials?, entryNumber: Int): Observable<Array<SweepResponse?>?>? {
        Timber.d("Sending request to game/start endpoint")
        return startSweepsEntry(credentials, entryNumber)
    }

    /**
     * Each DAO response is zipped with one token balance and one app load manager, so a result is
     * built only after both arrive. An error from any of the three sources fails the returned
     * stream.
     */
    fun startGameWithType(credentials: UserCredentials?, entryNumber: Int, game: String?): Observable<TokenGameResult> {
        val single = (gameDAO as GameDAOImpl).startGameSingleEntry(credentials!!, entryNumber, game!!)
        return RxJavaInterop.toV1Single(single)
                .toObservable()
                .flatMap(Func1 { response: GameStartResponse ->
                    Observable.zip(
                            Observable.just(response),
                            (tokenBankService as TokenBankServiceImpl).getTokenBalance(credentials),
                            (appDataService as AppDataServiceImpl).loadAppLoadManager(false, false),
                            Func3<GameStartResponse, TokenBalance, AppLoadManager, TokenGameResult> { gameData, tokenBalance, appLoadManager ->
                                val imageUrl = if (gameData.data.imageUrl.mobile.length > 0) gameData.data.imageUrl.mobile else ""
                                // The !! throws NullPointerException if the app load manager has
                                // no v26Config.
                                var tokenMultiplier: Int = appLoadManager.v26Config!!._general.tokenMultiplier
                                tokenMultiplier = if (tokenMultiplier == 0) 1 else tokenMultiplier // if tokenMultiplier 0 set 1
                                gameData.data.imageUrl.mobile = imageUrl
                                val earnedAlltime = tokenBalance.earned_alltime
                                Timber.d("The all time tokens is: %s", earnedAlltime)
                                // For example, a configured multiplier of 0 yields 1, while 3
                                // stays 3. The game data is passed on with its image URL already
                                // assigned.
                                return@Func3 TokenGameResult(tokenMultiplier, earnedAlltime, gameData.data)
                            }
                    )
                })
    }

    /**
     * Returns the DAO's RxJava 2 Single unchanged, with no conversion to an RxJava 1 Observable.
     */
    fun initSkillBasedGame(credentials: UserCredentials, actionId: String): io.reactivex.Single<SkillBasedGameInit> =
            gameDAO.initSkillBasedGame(credentials, actionId)

    /**
     * Makes no further calls after the DAO. It feeds both startSweepsGame and startAllGames.
     */
    fun startSweepsEntry(credentials: UserCredentials?, entryNumber: Int): Observable<Array<SweepResponse?>?> {
        val single = (gameDAO as GameDAOImpl).startGame(credentials!!, entryNumber)
        return RxJavaInterop.toV1Single(single)
                .toObservable()
    }

    /**
     * Each level counts as started when the DAO returns a non-null, non-empty array. Per-level
     * errors go through handleStartError, and subscribeOn(Schedulers.io()) lets the entries run
     * concurrently once the zip subscribes.
     */
    override fun startAllGames(credentials: UserCredentials?, entryLevels: List<Int?>): Observable<Boolean> {
        val entries: MutableList<Observable<Boolean>> = ArrayList()
        for (entryLevel in entryLevels) {
            // A null level throws NullPointerException while the list is being built, before
            // anything is subscribed.
            val entry = startSweepsEntry(credentials, entryLevel!!)
                    .map(Func1<Array<SweepResponse?>?, Boolean> { data: Array<SweepResponse?>? -> data != null && data.size > 0 })
                    .onErrorResumeNext(Func1<Throwable, Observable<Boolean>>(this::handleStartError))
                    .subscribeOn(Schedulers.io())
            entries.add(entry)
        }
        // all entries must have started for the combined result to be true
        val zipFunction = FuncN { args ->
            var checkStart = true
            // For example, with levels that yield true, false and true, checkStart becomes false
            // at the second value and stays false.
            for (`object` in args) {
                val passed = `object` as Boolean
                checkStart = (checkStart && passed)
            }
            checkStart
        }
        // The list holds one observable per level in entryLevels order, and zipFunction gets one
        // Boolean from each.
        return Observable.zip(entries, zipFunction)
    }

    /**
     * Any error that is not an RxGameStartFailedException is wrapped in one and thrown. Inside
     * onErrorResumeNext, that throw becomes an error that fails the whole startAllGames zip. An
     * RxGameStartFailedException instead yields true if its text has the 1307 code or the daily
     * entry limit message, so those levels count as started. Any other text yields false.
     */
    fun handleStartError(throwable: Throwable): Observable<Boolean> {
        val msg: String = throwable.toString()
        if (throwable !is RxGameStartFailedException)
            throw RxGameStartFailedException(throwable)
        // Throwable.toString gives the class name followed by the message, so the checks search
        // both.
        val is1307 = msg.contains("1307")
        val entriesExceeded = msg.contains("Quanitity exceeds the number of entries that this user can submit today")
        return Observable.just(is1307 || entriesExceeded)
    }

    // Call Skill Based Game Score Submit
    override fun submitSkillBasedScore(credentials: UserCredentials?,
                                       securityToken: String?,
                                       actionId: String?,
                                       score: String?): Observable<SkillBasedGameResult>? {
        Timber.d("======================= Submit Skill Based Game Score=======================")
        // All four arguments are force-unwrapped. The DAO receives actionId before securityToken,
        // which is the reverse of this method's parameter order.
        val single = (gameDAO as GameDAOImpl).submitSkillBasedGameScore(credentials!!, actionId!!, securityToken!!, score!!)
        return RxJavaInterop.toV1Single(single)
                .toObservable()
                .flatMap(Func1 { submit: SkillBasedGameSubmit ->
                    (tokenBankService as TokenBankServiceImpl).getTokenBalance(credentials)
                            .map(Func1 { tokenBalance: TokenBalance ->
                                val totalTokens = tokenBalance.earned_alltime.toLong()
                                val gameTokens = submit.data.tokens
                                SkillBasedGameResultImpl(totalTokens, gameTokens)
                            })
                })
    }

    /**
     * Follows the same three-way zip as startGameWithType, but hands the combination to
     * applyTokenBalance.
     */
    override fun submitScore2(credentials: UserCredentials?,
                              gameID: String?,
                              score: String?): Observable<TokenRewardResult?>? {
        Timber.d("======================= Submit Game Score =======================")
        val single = (gameDAO as GameDAOImpl).submitScoreForTokens(credentials!!, gameID!!, score!!)
        return RxJavaInterop.toV1Single(single)
                .toObservable()
                .flatMap(Func1 { tokenRewardResult: TokenRewardResult ->
                    Observable.zip(
                            Observable.just(tokenRewardResult),
                            (tokenBankService as TokenBankServiceImpl).getTokenBalance(credentials),
                            (appDataService as AppDataServiceImpl).loadAppLoadManager(false, false),
                            Func3<TokenRewardResult, TokenBalance, AppLoadManager, TokenRewardResult?> { result, tokenBalance, appLoadManager ->
                                applyTokenBalance(result, tokenBalance, appLoadManager)
                            }
                    )
                })
    }

    /**
     * Mutates the given result's game data in place and returns that same object, now with the
     * mobile URL passed through UrlUtils.ensureHttpPrefix.
     */
    fun resolveImageUrl(result: TokenGameResult): TokenGameResult? {
        var imageUrl: String = result.gameData.imageUrl.mobile
        imageUrl = UrlUtils.ensureHttpPrefix(imageUrl)
        result.gameData.imageUrl.mobile = imageUrl
        return result
    }

    companion object {
        /**
         * Overwrites the reward result in place: tokens takes the raw configured multiplier, and
         * token takes the all-time earned count. A configured 0 stays 0 here, unlike
         * startGameWithType. The result, the app load manager and its v26Config are
         * force-unwrapped, so a null among them throws NullPointerException.
         */
        @JvmStatic
        fun applyTokenBalance(tokenRewardResult: TokenRewardResult?,
                              tokenBalance: TokenBalance,
                              appLoadManager: AppLoadManager?): TokenRewardResult? {
            // The current balance is only logged and does not enter the returned result.
            val currentBalance = tokenBalance.balance
            Timber.d("The token balance is: %s", currentBalance)
            tokenRewardResult!!.tokens = appLoadManager!!.v26Config!!._general.tokenMultiplier
            tokenRewardResult.token = tokenBalance.earned_alltime
            return tokenRewardResult
        }
    }

}
