/*
 * Serves reward data to callers as RxJava Singles and Completables, backed by a remote rewards
 * service and by process-wide caches in the companion object. Network methods send the user's
 * email and gmt, parse a 200 reply's JSON body with Gson, store the result in a cache, and turn
 * other replies or parse failures into typed exceptions. Cached lookups compare the stored gmt
 * with the caller's, so a different gmt forces a refetch of user details or an error for the user
 * level. The user level is only set through persistCurrentUserLevel, so getCurrentUserLevel fails
 * until that has run with the same gmt. The welcome-rewards hash is kept in shared preferences
 * rather than memory.
 */
package pch.apps.pchsweeps.persistence.rewards

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.robinhood.ticker.TickerUtils

import io.reactivex.Completable
import io.reactivex.Single

import java.io.IOException
import java.util.HashMap

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.rewards.Reward
import pch.apps.pchsweeps.mvp.model.rewards.UserDetails
import pch.apps.pchsweeps.mvp.model.rewards.WelcomeRewards
import pch.apps.pchsweeps.persistence.base.exception.RxInvalidResponseException
import pch.apps.pchsweeps.persistence.base.exception.RxServerErrorException
import pch.apps.pchsweeps.persistence.cache.GmtData
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.persistence.rewards.exception.RxInvalidRewardFeaturedException
import pch.apps.pchsweeps.persistence.rewards.exception.RxMissingUserLevelException
import pch.apps.pchsweeps.persistence.rewards.exception.RxMissingWelcomeTokensException
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.Constants

/**
 * Several methods cast appPref to AppPrefImpl, so any other AppPref implementation makes those
 * calls throw ClassCastException.
 */
class RewardsDAOImpl(
    val webServiceRx2: MidTierTwoWSRx2,
    var gson: Gson,
    var appPref: AppPref
) : RewardsDAO {

    /**
     * Class simple names used to prefix the logged parsing errors.
     */
    private object Tags {
        val implName = RewardsDAOImpl::class.java.simpleName
        val welcomeName = WelcomeRewards::class.java.simpleName
    }

    /**
     * Shared by every instance in the process and cleared nowhere here; sRewardCache has no gmt
     * key, so once set it is served to every caller regardless of user.
     */
    companion object {
        var sUserDetailsCache: GmtData<UserDetails>? = null
        var rewardsLevelCache: GmtData<String>? = null
        var sRewardCache: Reward? = null
    }

    override fun getCurrentUserLevel(userCredentials: UserCredentials): Single<String> {
        return Single.fromCallable {
            // With no cache yet the left side is null and the comparison fails, so the
            // RxMissingUserLevelException thrown inside fromCallable reaches the subscriber as an
            // error.
            if (rewardsLevelCache?.gmt == userCredentials.gmt) {
                rewardsLevelCache?.data
            } else throw RxMissingUserLevelException()
        }
    }

    override fun getRewardFeatured(): Single<Reward> {

        // defer moves the cache check to subscription time, so a fetch that finished after this
        // call but before subscribing is still reused.
        return Single.defer {
            if (sRewardCache != null) {
                Single.just(sRewardCache)
            } else fetchRewardFeatured()
        }

    }

    override fun getWelcomeRewardsHash(): Single<String> {
        return Single.fromCallable {
            // Returns an empty string when no hash has been persisted yet.
            val pref = appPref as AppPrefImpl
            pref.prefs.getString("WELCOME_REWARDS_HASH", "")
        }
    }

    override fun isRewardFeaturedCached(): Single<Boolean> {
        return Single.fromCallable {
            sRewardCache != null
        }
    }

    override fun submitWelcomeTokens(userCredentials: UserCredentials): Single<WelcomeRewards> {

        val bodyArgs = HashMap<String, String>()
        bodyArgs["Emh"] = userCredentials.email
        bodyArgs["Gmt"] = userCredentials.gmt

        // Both branches post the same URL and body; the save-server-responses setting only decides
        // whether the "WELCOME_TOKENS" label is passed as a third argument.
        return (if ((appPref as AppPrefImpl).isAppConfigSaveServerResponses())
            webServiceRx2.postMidTierTwoRequest(
                Constants.URLS.midtierBaseUrl + "rewards/user/welcometokens",
                bodyArgs,
                "WELCOME_TOKENS"
            )
        else
            webServiceRx2.postMidTierTwoRequest(
                Constants.URLS.midtierBaseUrl + "rewards/user/welcometokens",
                bodyArgs
            ))
            .map {
                // Only exactly 200 is parsed; any other status, including other 2xx codes, becomes
                // an RxServerErrorException carrying the error body text.
                if (it.code() == 200) {
                    try {
                        val rewards = gson.fromJson(
                            it.body()!!.bytes().toString(Charsets.UTF_8),
                            WelcomeRewards::class.java
                        )
                        return@map rewards
                    } catch (e: IOException) {
                        // Logged here before rethrowing, unlike fetchUserDetails, which rethrows
                        // parse failures without logging.
                        TickerUtils.logException(appPref, "${Tags.implName}: Error parsing submitWelcomeTokens response to ${Tags.welcomeName}", e)
                        throw RxInvalidResponseException("Error while parsing the response", e)
                    } catch (e: JsonSyntaxException) {
                        TickerUtils.logException(appPref, "${Tags.implName}: Error parsing submitWelcomeTokens response to ${Tags.welcomeName}", e)
                        throw RxInvalidResponseException("Error while parsing the response", e)
                    }
                } else throw RxServerErrorException(
                    "Server returned with a non successful response. ${TickerUtils.readErrorBody(it)}"
                )
            }
            .onErrorResumeNext {
                // Every upstream error, parse failures included, passes through here, so
                // subscribers only see RxMissingWelcomeTokensException or RxServerErrorException.
                processErrorWelcomeTokens(it)
            }
    }

    /** Error codes the server puts into its error responses. */
    private object Errors {
        /**
         * Matched as substrings of an exception's text, which includes the server error body
         * appended by readErrorBody.
         */
        const val NOT_EXISTING_LEVEL = "1150"
        const val WELCOME_TOKENS_ALREADY_SENT = "1151"
        const val USER_NOT_FOUND = "1152"
    }

    fun processErrorWelcomeTokens(response: Throwable): Single<WelcomeRewards> {
        return Single.fromCallable {
            // A Throwable's toString holds its class name and message, so a message like "...non
            // successful response. 1151..." yields RxMissingWelcomeTokensException; any longer
            // number containing 1151 would match too.
            val errorStr = response.toString()

            if (response is RxServerErrorException) {
                if (errorStr.contains(Errors.WELCOME_TOKENS_ALREADY_SENT))
                    throw RxMissingWelcomeTokensException()
                else
                    throw RxServerErrorException(response)
            } else {
                // Non-server errors, such as RxInvalidResponseException from parsing, are
                // rewrapped as RxServerErrorException.
                throw RxServerErrorException(response)
            }
        }
    }

    override fun fetchUserDetails(userCredentials: UserCredentials): Single<UserDetails> {

        val bodyArgs = HashMap<String, String>()
        bodyArgs["Emh"] = userCredentials.email
        bodyArgs["Gmt"] = userCredentials.gmt

        return (if ((appPref as AppPrefImpl).isAppConfigSaveServerResponses())
            webServiceRx2.postMidTierTwoRequest(
                Constants.URLS.midtierBaseUrl + "rewards/user/details",
                bodyArgs,
                "REWARDS_USER_DETAILS"
            )
        else
            webServiceRx2.postMidTierTwoRequest(
                Constants.URLS.midtierBaseUrl + "rewards/user/details",
                bodyArgs
            ))
            .map {
                if (it.code() == 200) {
                    try {
                        val body = gson.fromJson(
                            it.body()!!.bytes().toString(Charsets.UTF_8),
                            UserDetails::class.java
                        )
                        // The cache is written only after a successful parse, keyed by the
                        // caller's gmt, so getUserDetails with that gmt skips the network.
                        sUserDetailsCache = GmtData(userCredentials.gmt, body)
                        return@map body
                    } catch (e: IOException) {
                        throw RxInvalidResponseException(e)
                    } catch (e: JsonSyntaxException) {
                        throw RxInvalidResponseException(e)
                    }
                } else throw RxServerErrorException(
                    "Server returned with a non successful response. ${TickerUtils.readErrorBody(it)}"
                )
            }
            .onErrorResumeNext {
                // Errors are mapped by processErrorUserDetails, which may replace them with a
                // default UserDetails value.
                processErrorUserDetails(it)
            }
    }

    override fun getUserDetails(userCredentials: UserCredentials): Single<UserDetails> {
        return Single.defer {
            // A gmt mismatch, or no cache at all, triggers a fresh fetchUserDetails that also
            // refreshes the cache.
            if (sUserDetailsCache?.gmt == userCredentials.gmt) {
                Single.just(sUserDetailsCache?.data)
            } else fetchUserDetails(userCredentials)
        }
    }

    override fun isUserDetailsCached(userCredentials: UserCredentials): Single<Boolean> {
        return Single.fromCallable {
            sUserDetailsCache?.gmt == userCredentials.gmt
        }
    }

    override fun fetchRewardFeatured(): Single<Reward> {
        return webServiceRx2.getMidTierTwoRequest(
            Constants.URLS.midtierBaseUrl + "rewards/featured"
        )
            .map {
                // Unlike the other fetches there is no onErrorResumeNext, so this exception and
                // the parse exceptions below reach subscribers unchanged.
                if (it.code() != 200) throw RxInvalidRewardFeaturedException(
                    "Server returned with a non successful response. Status code: ${it.code()}"
                ) else {
                    try {
                        val reward = gson.fromJson(
                            it.body()!!.bytes().toString(Charsets.UTF_8),
                            Reward::class.java
                        )
                        // Stored process-wide; later getRewardFeatured calls return it without a
                        // request.
                        sRewardCache = reward
                        return@map reward
                    } catch (e: IOException) {
                        throw RxInvalidRewardFeaturedException(e)
                    } catch (e: JsonSyntaxException) {
                        throw RxInvalidRewardFeaturedException(e)
                    }
                }
            }

    }

    override fun persistCurrentUserLevel(userCredentials: UserCredentials, level: String): Completable {
        return Completable.fromAction {
            // Held only in memory, so after the process restarts getCurrentUserLevel errors until
            // this runs again.
            rewardsLevelCache = GmtData(userCredentials.gmt, level)
        }
    }

    /**
     * commit writes the preference synchronously, so completion follows the write.
     */
    override fun persistWelcomeRewardsHash(hash: String): Completable {
        return Completable.fromAction {
            (appPref as AppPrefImpl).editor.putString("WELCOME_REWARDS_HASH", hash).commit()
        }
    }

    // Missing level or unknown user falls back to the default "Bronze" details.
    fun processErrorUserDetails(response: Throwable): Single<UserDetails> {
        // Only RxServerErrorException text containing 1150 or 1152 yields the fallback, and the
        // fallback is not cached, so the next getUserDetails queries the server again.
        return Single.fromCallable {
            val errorStr = response.toString()

            if (response is RxServerErrorException) {
                if (errorStr.contains(Errors.NOT_EXISTING_LEVEL) || errorStr.contains(
                        Errors.USER_NOT_FOUND
                    )
                )
                    UserDetails("Bronze")
                else
                    throw RxServerErrorException(response)
            } else {
                // Parse failures and other non-server errors are rewrapped as
                // RxServerErrorException instead of falling back.
                throw RxServerErrorException(response)
            }
        }
    }

}
