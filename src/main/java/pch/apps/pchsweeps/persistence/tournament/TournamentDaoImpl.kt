/*
 * Sends tournament requests to the mid-tier service as RxJava Singles and turns each HTTP response
 * into a model object or an exception. Each public method builds a URL from URLS.midtierBaseUrl
 * plus a path. The POST methods pass credentials and ids as headers through midTierWSRx2. Each
 * returned Single is mapped through one private parse method, which accepts only status 200, reads
 * the body with gson, and throws a typed failure otherwise, so callers receive errors through the
 * Single's onError. The Tags names only appear in the messages logged when parsing fails.
 */
package pch.apps.pchsweeps.persistence.tournament

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.exception.RxSlotMachineRequestFailure
import pch.apps.pchsweeps.mvp.domain.services.tournament.exception.RxTournamentRequestFailure
import pch.apps.pchsweeps.mvp.model.general.Error
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedItem
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.AllTimeLeaderboard
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.DailyLeaderboard
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.TournamentResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.TournamentPlayResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.yesterday_winner.YesterdayWinners
import pch.apps.pchsweeps.mvp.model.slot_machines.user_stats.UserStats
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO
import pch.apps.pchsweeps.persistence.mid_tier_two.GenericMidTierTwoDAO
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.persistence.tournament.exception.RxAllTimeBoardMissingException
import pch.apps.pchsweeps.persistence.tournament.exception.RxDailyLeaderBoardMissingException
import pch.apps.pchsweeps.persistence.tournament.exception.RxYesterdayWinnersMissingException
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.Constants.URLS
import retrofit2.Response
import timber.log.Timber

/**
 * The suppression covers parseLifeFeed's cast of the untyped gson result to List<LifeFeedItem>,
 * which generic erasure cannot check at runtime.
 */
@Suppress("UNCHECKED_CAST")
class TournamentDaoImpl(private val midTierWSRx2: MidTierTwoWSRx2, private val appPref: AppPref, private val gson: Gson, appDataDAO: AppDataDAO) : GenericMidTierTwoDAO(appDataDAO), TournamentDao {

  // Simple class names used in the parse error log messages
  private object Tags {
    val tournamentDaoImplName = TournamentDaoImpl::class.java.simpleName
    val userStatsName = UserStats::class.java.simpleName
    val tournamentResponseName = TournamentResponse::class.java.simpleName
    val tournamentPlayResponseName = TournamentPlayResponse::class.java.simpleName
    val allTimeLeaderboardName = AllTimeLeaderboard::class.java.simpleName
    val yesterdayWinnersName = YesterdayWinners::class.java.simpleName
    val lifeFeedItemName = LifeFeedItem::class.java.simpleName
    val dailyLeaderboardName = DailyLeaderboard::class.java.simpleName
  }

  /**
   * POSTs with Gmt, Emh and TournamentId headers; for tournament 7 the TournamentId header is the
   * string "7".
   */
  override fun getUserStats(credentials: UserCredentials, tournamentId: Int, extra: Int): Single<UserStats> {
    val url = URLS.midtierBaseUrl + "slots/tournament/user/stats"
    val headers: MutableMap<String, String> = hashMapOf(Pair("Gmt", credentials.gmt),
      Pair("Emh", credentials.email),
      Pair("TournamentId", tournamentId.toString()))
    // The map goes to the inherited addHeaders before the request is made, so anything it adds is
    // sent with the call.
    addHeaders(headers)
    // parseUserStats runs inside map, so an exception it throws reaches the subscriber as the
    // Single's error instead of escaping to the caller.
    return midTierWSRx2.postMidTierTwoRequest(url, headers)
      .map { parseUserStats(it) }
  }


  override fun getDailyLeaderboard(tournamentId: Int, pathSegment: Int): Single<DailyLeaderboard> {
    // For tournamentId 12 and pathSegment 3 the path ends in dailyleaderboard/12/3, with both
    // values appended as decimal text.
    val url = URLS.midtierBaseUrl + "slots/tournament/dailyleaderboard/" + tournamentId + "/" + pathSegment
    return midTierWSRx2.getMidTierTwoRequest(url)
      .map { parseDailyLeaderboard(it) }
  }

  /**
   * GETs with no headers; the body must be a JSON array, which parseLifeFeed reads into a list.
   */
  override fun getLifeFeed(tournamentId: Int): Single<List<LifeFeedItem>> {
    val url = URLS.midtierBaseUrl + "livefeed/" + tournamentId
    return midTierWSRx2.getMidTierTwoRequest(url)
      .map { parseLifeFeed(it) }
  }

  override fun getAllTimeLeaderboard(tournamentId: Int): Single<AllTimeLeaderboard> {
    val url = URLS.midtierBaseUrl + "slots/tournament/alltimeleaderboard/" + tournamentId
    return midTierWSRx2.getMidTierTwoRequest(url)
      .map { parseAllTimeLeaderboard(it) }
  }

  override fun getYesterdayWinners(tournamentId: Int): Single<YesterdayWinners> {
    // This path starts with tournament/winners rather than slots/tournament like the leaderboard
    // calls.
    val url = URLS.midtierBaseUrl + "tournament/winners/article/" + tournamentId
    return midTierWSRx2.getMidTierTwoRequest(url)
      .map { parseYesterdayWinners(it) }
  }

  /**
   * Besides the three base headers it sends CurrentSpin, Round and TournamentCount as decimal
   * strings; round 2, for example, is sent as "2".
   */
  override fun postTournamentPlay(credentials: UserCredentials, tournamentId: Int, tournamentCount: Int, round: Int, currentSpin: Int, extra: Int): Single<TournamentPlayResponse> {
    val url = URLS.midtierBaseUrl + "slots/tournament/play"
    val headers: MutableMap<String, String> = hashMapOf(Pair("Gmt", credentials.gmt),
      Pair("Emh", credentials.email),
      Pair("TournamentId", tournamentId.toString()))
    addHeaders(headers)
    // These three keys are put after addHeaders, so on this HashMap any value it stored under the
    // same key is replaced.
    headers.put("CurrentSpin", currentSpin.toString())
    headers.put("Round", round.toString())
    headers.put("TournamentCount", tournamentCount.toString())

    return midTierWSRx2.postMidTierTwoRequest(url, headers)
      .map { parseTournamentPlayResponse(it) }
  }

  /**
   * Unlike the other POSTs it does not call addHeaders, so only Gmt, Emh and ClaimCode are sent.
   */
  override fun submitAutoClaim(credentials: UserCredentials, claimCode: String): Single<Boolean> {
    val url = URLS.midtierBaseUrl + "iwe/autoclaim"
    val headers: MutableMap<String, String> = hashMapOf(Pair("Gmt", credentials.gmt),
      Pair("Emh", credentials.email),
      Pair("ClaimCode", claimCode))
    return midTierWSRx2.postMidTierTwoRequest(url, headers).map {
      // validateResponse throws on any status other than 200, so the Single emits true only for a
      // 200 and errors otherwise; its own return value is ignored.
      validateResponse(it)
      return@map true
    }
  }

  /**
   * Any status other than 200, including other 2xx codes such as 204, raises
   * RxDailyLeaderBoardMissingException with the error body text. A 200 whose body is null or not
   * valid JSON raises RxTournamentRequestFailure instead.
   */
  private fun parseDailyLeaderboard(response: Response<ResponseBody>): DailyLeaderboard {
    val code = response.code()
    if (code == 200) {
      try {
        // bytes() reads the whole body at once; with !!, a null body throws inside the try and
        // ends up as the wrapped failure.
        return gson.fromJson(String(response.body()!!.bytes()), DailyLeaderboard::class.java)
      } catch (e: Exception) {
        TickerUtils.logException(appPref, Tags.tournamentDaoImplName + ": Error parsing parseUserStats response to " + Tags.dailyLeaderboardName, e)
        throw RxTournamentRequestFailure(e)
      }
    } else {
      val errorMessage = TickerUtils.readErrorBody(response)
      Timber.d("There was an error while getting the yesterday winners, returning null, error: %s", errorMessage)
      throw RxDailyLeaderBoardMissingException(errorMessage)
    }

  }

  /**
   * Both a bad 200 body and any other status end as RxTournamentRequestFailure. The first wraps
   * the caught exception and the second carries the error body text.
   */
  private fun parseUserStats(response: Response<ResponseBody>): UserStats {
    val code = response.code()
    if (code == 200) {
      try {
        return gson.fromJson(String(response.body()!!.bytes()), UserStats::class.java)
      } catch (e: Exception) {
        TickerUtils.logException(appPref, Tags.tournamentDaoImplName + ": Error parsing parseUserStats response to " + Tags.userStatsName, e)
        throw RxTournamentRequestFailure(e)
      }
    } else {
      val errorMessage = TickerUtils.readErrorBody(response)
      throw RxTournamentRequestFailure(errorMessage)
    }
  }


  /**
   * Handles three cases: a 200 parses the play result; a status from 400 to 499 reads the error
   * body as an Error to choose the failure; any other status uses the error body text.
   */
  private fun parseTournamentPlayResponse(response: Response<ResponseBody>): TournamentPlayResponse {
    val code = response.code()
    if (code == 200) {
      try {
        return gson.fromJson(String(response.body()!!.bytes()), TournamentPlayResponse::class.java)
      } catch (e: Exception) {
        TickerUtils.logException(appPref, Tags.tournamentDaoImplName + ": Error parsing parseTournamentPlayResponse response to " + Tags.tournamentPlayResponseName, e)
        throw RxSlotMachineRequestFailure(e)
      }
    } else if (code in 400..499) {
      // parse the 4xx error body
      val requestFailedResponse: Error = try {
        // For 4xx the JSON is in errorBody, not body. If it is null or unparseable the result is
        // RxSlotMachineRequestFailure, the same type raised for a bad 200 body.
        gson.fromJson(String(response.errorBody()!!.bytes()), Error::class.java)
      } catch (e: Exception) {
        TickerUtils.logException(appPref, Tags.tournamentDaoImplName + ": Error parsing parseTournamentPlayResponse response to " + Tags.tournamentPlayResponseName, e)
        throw RxSlotMachineRequestFailure(e)
      }
      // codes the server sends for an incorrect spin number or round
      when (requestFailedResponse.code) {
        // For Error.code 1754 or 1753 the failure also carries that code, so a 409 with code 1753
        // yields RxTournamentRequestFailure holding 1753. Any other code, or a null one, yields
        // the same message without a code.
        1754 -> throw RxTournamentRequestFailure("Server controlled error, spin number/ round are incorrect", requestFailedResponse.code!!)
        1753 -> throw RxTournamentRequestFailure("Server controlled error, spin number/ round are incorrect", requestFailedResponse.code!!)
        else -> throw RxTournamentRequestFailure("Server controlled error, spin number/ round are incorrect")
      }
    } else {
      // Reached for 1xx, 3xx, 5xx and 2xx statuses other than 200.
      val errorMessage = TickerUtils.readErrorBody(response)
      throw RxTournamentRequestFailure(errorMessage)
    }
  }

  /**
   * As with the daily board, a non-200 status raises the board-missing exception while a bad 200
   * body raises RxTournamentRequestFailure.
   */
  private fun parseAllTimeLeaderboard(response: Response<ResponseBody>): AllTimeLeaderboard {
    val code = response.code()
    if (code == 200) {
      try {
        return gson.fromJson(String(response.body()!!.bytes()), AllTimeLeaderboard::class.java)
      } catch (e: Exception) {
        TickerUtils.logException(appPref, Tags.tournamentDaoImplName + ": Error parsing parseAllTimeLeaderBoard response to " + Tags.allTimeLeaderboardName, e)
        throw RxTournamentRequestFailure(e)
      }
    } else {
      val errorMessage = TickerUtils.readErrorBody(response)
      Timber.d("There was an error while getting the yesterday winners, returning null, error: %s", errorMessage)
      throw RxAllTimeBoardMissingException(errorMessage)
    }
  }

  /**
   * Unlike the other parsers, both a bad 200 body and a non-200 status raise
   * RxYesterdayWinnersMissingException, so callers see one exception type in either case.
   */
  private fun parseYesterdayWinners(response: Response<ResponseBody>): YesterdayWinners {
    val code = response.code()
    if (code == 200) {
      try {
        return gson.fromJson(String(response.body()!!.bytes()), YesterdayWinners::class.java)
      } catch (e: Exception) {
        TickerUtils.logException(appPref, Tags.tournamentDaoImplName + ": Error parsing parseYesterdayWinners response to " + Tags.yesterdayWinnersName, e)
        throw RxYesterdayWinnersMissingException(e)
      }
    } else {
      val errorMessage = TickerUtils.readErrorBody(response)
      Timber.d("There was an error while getting the yesterday winners, returning null, error: " + errorMessage)
      throw RxYesterdayWinnersMissingException(errorMessage)
    }
  }

  private fun parseLifeFeed(response: Response<ResponseBody>): List<LifeFeedItem> {
    val code = response.code()
    if (code == 200) {
      try {
        // The anonymous TypeToken subclass keeps the List<LifeFeedItem> element type, so gson
        // builds LifeFeedItem objects rather than generic maps. A JSON null body yields null, and
        // the cast then throws, which the catch turns into the failure.
        val listType = object : TypeToken<List<LifeFeedItem>>() {}.type
        return gson.fromJson<Any>(String(response.body()!!.bytes()), listType) as List<LifeFeedItem>
      } catch (e: Exception) {
        TickerUtils.logException(appPref, Tags.tournamentDaoImplName + ": Error parsing parseUserStats response to " + Tags.lifeFeedItemName, e)
        throw RxTournamentRequestFailure(e)
      }
    } else {
      val errorMessage = TickerUtils.readErrorBody(response)
      throw RxTournamentRequestFailure(errorMessage)
    }
  }

  /**
   * Returns true or throws, never false. Only the status is checked and the body is left unread.
   */
  private fun validateResponse(response: Response<ResponseBody>): Boolean {
    val code = response.code()
    if (code != 200) {
      val errorMessage = TickerUtils.readErrorBody(response)
      throw RxTournamentRequestFailure(errorMessage)
    }
    return true
  }


}
