/*
 * Turns a reward-consumption HTTP response into a Reward for an RxJava chain. It records the
 * reward for the given gmt and prize date in the shared RewardCache before doing anything else
 * with the response. Codes 200 and 412 both mark and persist the cache before returning or
 * throwing. Any other code throws with the server's error text and leaves the cache alone.
 */
package pch.apps.pchsweeps.persistence.daily_prize

import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.model.daily_prize.Reward
import pch.apps.pchsweeps.persistence.daily_prize.cache.RewardCache
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeRewardConsumed
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeRewardResponse
import retrofit2.Response

/**
 * Implements RxJava's Function, so an instance can be passed straight to map; gmt and prizeDate
 * are fixed per instance and key every cache write it makes.
 */
class ConsumeRewardFunction(val daoImpl: DailyPrizeDAOImpl, val rewardCache: RewardCache, val gmt: String, val  prizeDate: String): Function<Response<ResponseBody>, Reward> {
    override fun apply(response: Response<ResponseBody>): Reward {
        response.run {
            when (code()) {
                200 -> {
                    // The status is saved before the body is parsed, so a body that fails to parse
                    // still leaves the reward recorded in the persisted cache.
                    rewardCache.setRewardStatus(gmt, prizeDate, true)
                    DailyPrizeDAOImpl.saveRewardCache(daoImpl, rewardCache)

                    try {
                        val json = String(body()!!.bytes())
                        val reward: Reward = daoImpl.gson.fromJson(json, Reward::class.java)
                        return reward
                    } catch (e: Exception) {
                        TickerUtils.logException(daoImpl.appPref, " Error parsing Reward Response", e)
                        throw RXInvalidDailyPrizeRewardResponse(e)
                    }
           }
                // A 412 is recorded exactly like a success, then reported to the subscriber as
                // RXInvalidDailyPrizeRewardConsumed instead of a Reward.
                412 -> {
                    rewardCache.setRewardStatus(gmt, prizeDate, true)
                    DailyPrizeDAOImpl.saveRewardCache(daoImpl, rewardCache)

                    throw (RXInvalidDailyPrizeRewardConsumed())
                }
                else -> {
                    val error = TickerUtils.readErrorBody(this)
                    throw (RXInvalidDailyPrizeRewardResponse(error))
                }
            }
        }
    }
}
