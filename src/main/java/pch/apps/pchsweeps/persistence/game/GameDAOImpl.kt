/*
 * Sends the game requests (init, start, complete and score submit) to mid-tier endpoints through
 * MidTierTwoWSRx2. Each reply is a raw Response<ResponseBody> that is turned into a model inside
 * Single.map. Each request method builds a header map from the user's email and Gmt plus a game
 * id. The public wrappers pair a shared post method with a mapper class or an inline Function, and
 * the mapper classes call back into the parse methods here. Failures surface as exceptions thrown
 * inside map, which RxJava delivers as the Single's error.
 */
package pch.apps.pchsweeps.persistence.game

import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameCompleteFailedException
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameScoreSubmitionFailedException
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameStartFailedException
import pch.apps.pchsweeps.mvp.model.game.GameCompleteResponse
import pch.apps.pchsweeps.mvp.model.game.GameScoreSubmitResponse
import pch.apps.pchsweeps.mvp.model.game.GameStartResponse
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameInit
import pch.apps.pchsweeps.mvp.model.game.sbg.SkillBasedGameSubmit
import pch.apps.pchsweeps.mvp.model.sweeps.SweepResponse
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO
import pch.apps.pchsweeps.persistence.exception.RxParseException
import pch.apps.pchsweeps.persistence.game.exception.RXGameInitException
import pch.apps.pchsweeps.persistence.mid_tier_two.GenericMidTierTwoDAO
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.Constants
import retrofit2.Response
import timber.log.Timber

/**
 * appDataDAO is only handed to GenericMidTierTwoDAO; gson and appPref are public so
 * SubmitSkillBasedGameScoreMapper can parse and log with the same instances.
 */
class GameDAOImpl(
    val midTierTwoGameWSRx2: MidTierTwoWSRx2,
    val appPref: AppPref,
    val gson: Gson,
    appDataDAO: AppDataDAO
) : GenericMidTierTwoDAO(appDataDAO), GameDAO {
    // Class names used in the error log messages
    companion object Tags {

        /**
         * Left public because SubmitSkillBasedGameScoreMapper prefixes its own log message with
         * it.
         */
        val daoTag = GameDAOImpl::class.java.simpleName
        private val completeResponseTag = GameCompleteResponse::class.java.simpleName
        private val scoreSubmitResponseTag = GameScoreSubmitResponse::class.java.simpleName
        private val startResponseTag = GameStartResponse::class.java.simpleName
        private val sweepResponseTag = SweepResponse::class.java.simpleName
    }

    /**
     * Posts to game/init with its own fixed ClientVersion and DeviceType headers instead of
     * calling addHeaders; actionId travels as the GameId header.
     */
    override fun initSkillBasedGame(
        userCredentials: UserCredentials,
        actionId: String
    ): Single<SkillBasedGameInit> {
        val requestHeaderMap: MutableMap<String, String> = HashMap()
        requestHeaderMap["Emh"] = userCredentials.email
        requestHeaderMap["Gmt"] = userCredentials.gmt
        requestHeaderMap["GameId"] = actionId
        requestHeaderMap["ClientVersion"] = "3.2.0"
        requestHeaderMap["DeviceType"] = "Mobile"

        return midTierTwoGameWSRx2.postMidTierTwoRequest(
            "${Constants.URLS.midtierBaseUrl}game/init",
            requestHeaderMap
        ).map(
            object : io.reactivex.functions.Function<Response<ResponseBody>, SkillBasedGameInit> {
                override fun apply(response: Response<ResponseBody>): SkillBasedGameInit {
                    // A non-200 code or a missing body fails before any parsing with
                    // RXGameInitException, so callers can tell a rejected request from a body that
                    // would not parse.
                    if (response.code() != 200 || response.body() == null) {
                        throw RXGameInitException("Error trying to init Skill Based Game")
                    }
                    return try {
                        val responseBody = response.body()
                        // bytes() reads the whole body into memory; it is decoded as UTF-8 and
                        // mapped by gson, and any error in reading or mapping reaches the catch.
                        gson.fromJson(String(responseBody!!.bytes(), Charsets.UTF_8), SkillBasedGameInit::class.java)
                    } catch (e: Exception) {
                        TickerUtils.logException(
                            appPref,
                            "${daoTag}: Error parsing the server response",
                            e
                        )
                        // The exception is logged through TickerUtils first and then wrapped, so
                        // the Single errors with RxParseException.
                        throw RxParseException(e)
                    }

                }
            })

    }
    /**
     * Posts to game/complete; the common headers come from addHeaders, added after the three
     * request-specific ones.
     */
    override fun getCompleteGame(
        userCredentials: UserCredentials,
        gameID: String
    ): Single<GameCompleteResponse> {
        val url = Constants.URLS.midtierBaseUrl + "game/complete"

        // Request Headers
        val requestHeaderMap: MutableMap<String, String> = HashMap()
        requestHeaderMap["Emh"] = userCredentials.email
        requestHeaderMap["Gmt"] = userCredentials.gmt
        requestHeaderMap["GameId"] = gameID
        addHeaders(requestHeaderMap)

        return midTierTwoGameWSRx2.postMidTierTwoRequest(url, requestHeaderMap).map(
            object : io.reactivex.functions.Function<Response<ResponseBody>, GameCompleteResponse> {
                override fun apply(response: Response<ResponseBody>): GameCompleteResponse {
                    // Only status 200 is parsed and every other code throws, so the method either
                    // returns a parsed value or leaves by an exception.
                    var parcedResponse: GameCompleteResponse?
                    if (response.code() == 200) {
                        parcedResponse = try {
                            val json = String(response.body()!!.bytes(), Charsets.UTF_8)
                            Timber.d("Game Complete Response: $json")
                            gson.fromJson(json, GameCompleteResponse::class.java)
                        } catch (e: Exception) {
                            TickerUtils.logException(
                                appPref,
                                "${daoTag}: Error parsing Game Complete response to $completeResponseTag",
                                e
                            )

                            // Parse failures use the same exception type as server errors, built
                            // from the caught exception instead of the error body text.
                            throw RxGameCompleteFailedException(e)
                        }
                    } else {
                        val errorMessage = TickerUtils.readErrorBody(response)
                        throw RxGameCompleteFailedException(errorMessage)
                    }

                    return parcedResponse!!
                }
            })
    }

    /**
     * Takes as params the GMT token and email, and also the action id (game id),
     * and retrieves a [Single] that wraps the raw Response<ResponseBody> of the game start request.*/
    fun postStartGame(
        userCredentials: UserCredentials,
        gameID: Int
    ): Single<Response<ResponseBody>> {

        // Request Headers
        val requestHeaderMap: MutableMap<String, String> = HashMap()
        requestHeaderMap["Emh"] = userCredentials.email
        requestHeaderMap["Gmt"] = userCredentials.gmt
        // The Int id is sent as its decimal string, so 42 becomes GameId "42".
        requestHeaderMap["GameId"] = gameID.toString()
        addHeaders(requestHeaderMap)

        return midTierTwoGameWSRx2.postMidTierTwoRequest(
            "${Constants.URLS.midtierBaseUrl}game/start",
            requestHeaderMap
        )
    }

    /**
     * The game/start reply is parsed as an array of SweepResponse, and the cast widens the
     * mapper's Array<SweepResponse> to the declared nullable types; entryNumber is sent as the
     * GameId header.
     */
    @Suppress("UNCHECKED_CAST")
    fun startGame(userCredentials: UserCredentials, entryNumber: Int): Single<Array<SweepResponse?>?> =
        postStartGame(userCredentials, entryNumber).map(StartGameMapper(this)) as Single<Array<SweepResponse?>?>

    /**
     * game is not sent with the request; parseStartGameResponse only uses it as the name in its
     * log messages.
     */
    fun startGameSingleEntry(userCredentials: UserCredentials, entryNumber: Int, game: String): Single<GameStartResponse> =
        postStartGame(userCredentials, entryNumber).map(StartGameSingleEntryMapper(this, game))

    /**
     * Token scoring passes a null security token, so no SecurityToken header is sent, and
     * extractTokenReward turns the reply into a TokenRewardResult.
     */
    fun submitScoreForTokens(userCredentials: UserCredentials, gameID: String, score: String): Single<TokenRewardResult> =
        postScoreSubmit(userCredentials, gameID, score, null).map(SubmitScoreForTokensMapper(this))

    /**
     * The skill-based variant passes its security token and parses with
     * SubmitSkillBasedGameScoreMapper, which treats every non-200 reply as an error.
     */
    fun submitSkillBasedGameScore(
        userCredentials: UserCredentials, actionId: String, securityToken: String, score: String
    ): Single<SkillBasedGameSubmit> =
        postScoreSubmit(userCredentials, actionId, score, securityToken).map(SubmitSkillBasedGameScoreMapper(this))

    /**
     * Shared by both score paths; the score string is sent unchanged as the Score header.
     */
    fun postScoreSubmit(
        userCredentials: UserCredentials,
        gameID: String,
        score: String,
        securityToken: String?
    ): Single<Response<ResponseBody>> {

        val url = Constants.URLS.midtierBaseUrl + "game/scoresubmit"

        // Request Headers
        val requestHeaderMap: MutableMap<String, String> = HashMap()
        requestHeaderMap["Emh"] = userCredentials.email
        requestHeaderMap["Gmt"] = userCredentials.gmt
        requestHeaderMap["GameId"] = gameID
        requestHeaderMap["Score"] = score
        addHeaders(requestHeaderMap)
        // Set after addHeaders, so this value replaces any DeviceType entry that addHeaders put in
        // the map.
        requestHeaderMap["DeviceType"] = "Mobile"
        // Null and empty both skip the header, so the !! below is only reached with a non-empty
        // string.
        if (!securityToken.isNullOrEmpty()) {
            requestHeaderMap["SecurityToken"] = securityToken!!
        }

        return midTierTwoGameWSRx2.postMidTierTwoRequest(url, requestHeaderMap)
    }

    /**
     * responseName only labels log lines; a 200 body becomes a GameStartResponse, and every other
     * outcome throws RxGameStartFailedException.
     */
    fun parseStartGameResponse(
        response: Response<ResponseBody>,
        responseName: String
    ): GameStartResponse {

        val parsedBody: GameStartResponse = if (response.code() == 200) {
            try {
                val json = String(response.body()!!.bytes(), Charsets.UTF_8)
                Timber.d("Start Game Response: $json")
                gson.fromJson(json, GameStartResponse::class.java)
            } catch (e: Exception) {
                TickerUtils.logException(
                    appPref,
                    "${daoTag}: Error parsing $responseName response to $startResponseTag",
                    e
                )
                throw RxGameStartFailedException(e)
            }
        } else {
            // The non-200 branch logs only the name; the error body text goes into the exception.
            Timber.d(
                "%s ERROR Occurred!",
                responseName
            )

            throw RxGameStartFailedException(TickerUtils.readErrorBody(response))
        }

        return parsedBody
    }

    /**
     * Parses a 200 body as a JSON array, so an array of two objects yields a two-element
     * Array<SweepResponse>; failures use the same RxGameStartFailedException as the single-entry
     * path.
     */
    fun parseSweepResponses(response: Response<ResponseBody>): Array<SweepResponse> {

        val parsedBody: Array<SweepResponse> = if (response.code() == 200) {
            try {
                val json = String(response.body()!!.bytes(), Charsets.UTF_8)
                Timber.d("Start Sweeps Response: $json")
                gson.fromJson(json, Array<SweepResponse>::class.java)
            } catch (e: Exception) {
                TickerUtils.logException(
                    appPref,
                    "${daoTag}: Error parsing startSweeps response to $sweepResponseTag",
                    e
                )
                throw RxGameStartFailedException(e)
            }
        } else {

            throw RxGameStartFailedException(TickerUtils.readErrorBody(response))
        }

        return parsedBody
    }

    fun extractTokenReward(response: Response<ResponseBody>): TokenRewardResult {
        // A non-200 status throws RxGameScoreSubmitionFailedException carrying the error
        // text, except a daily-limit error, which returns Status.EXCEED_DAILY_LIMIT with payout "0".
        if (response.code() != 200) {
            val error = TickerUtils.readErrorBody(response)
            // contains matches anywhere in the text, so an error body holding "2008" inside a
            // longer message also counts as the limit case.
            if (error.contains("2006") || error.contains("2008")) {
                return TokenRewardResult("0", TokenRewardResult.Status.EXCEED_DAILY_LIMIT)
            }
            throw RxGameScoreSubmitionFailedException(error)
        }

        // Stays "0" if reading or parsing fails; that failure is only logged, so the result is
        // still Status.OK with payout "0".
        var tokenPayout = "0"

        try {
            var json = String(response.body()!!.bytes(), Charsets.UTF_8)
            var scoreSubmitResponse = gson.fromJson(json, GameScoreSubmitResponse::class.java)
            tokenPayout = scoreSubmitResponse.tokenPayout
            // Logged only after a successful parse, so a parse failure skips this line.
            Timber.d("submitGameScore response $json")
        } catch (e: Exception) {
            TickerUtils.logException(
                appPref,
                "${daoTag}: Error extractSubmitScoreTokenPayout to $scoreSubmitResponseTag",
                e
            )
        }

        return TokenRewardResult(tokenPayout, TokenRewardResult.Status.OK)
    }
}
