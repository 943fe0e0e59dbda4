/*
 * Backs the app wall with a mid-tier web service for the scoreboard and award entries, a shared
 * in-memory slot for the last app wall result, and preference strings holding Gson JSON. Every
 * operation is a lazy Single or Completable, so nothing reads or writes until subscribed. Counters
 * are saved as ExpiryGmtData built from the user's gmt and an expiration policy. They are read
 * back only while isValidFor accepts that gmt at the current true time; otherwise a default is
 * used.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils
import com.google.gson.reflect.TypeToken

import io.reactivex.Completable
import io.reactivex.Single

import java.util.SortedMap

import kotlin.text.Charsets

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallScoreboard
import pch.apps.pchsweeps.persistence.app_wall_v2.model.CachedAppWallResult
import pch.apps.pchsweeps.persistence.cache.ExpirationPolicy
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtData
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtDataBuilder
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.EncryptionUtils
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.cons.Constants

class NewAppWallDAOImpl(
  val midTierTwoWSRx2: MidTierTwoWSRx2,
  val gson: Gson,
  val prefs: AppPref,
  private val trueTime: MyTrueTime
) :
    NewAppWallDAO {

  override fun getScoreboard(): Single<AppWallScoreboard> {
    val endpoint = "${Constants.URLS.appServicesUrl}appwall/download"
    // A status other than 200 throws before the body is read. A null body becomes empty text, and
    // parse failures are logged and rethrown as RuntimeExecutionException.
    return midTierTwoWSRx2.getMidTierTwoRequest(endpoint)
        .map { response ->
          if (response.code() != 200) {
            throw RuntimeException("Server request failed. Endpoint: $endpoint")
          }

          try {
            val rawBody = response.body()
            val json = rawBody?.bytes()?.toString(Charsets.UTF_8).orEmpty()
            gson.fromJson(json, AppWallScoreboard::class.java)
          } catch (exception: Exception) {
            val tag = NewAppWallDAOImpl::class.java.simpleName
            TickerUtils.logException(
                prefs,
                "$tag: Error parsing getScoreboard to ${AppWallScoreboard::class.java.simpleName}",
                exception
            )
            throw RuntimeExecutionException(exception)
          }
        }
  }

  override fun cacheAppWallResult(appWallResult: AppWallResult): Completable {
    return Completable
        .fromAction {
          // Overwrites any result not yet consumed; the timestamp is taken from true time when the
          // Completable runs, not when this method is called.
          MemCache.cached =
              CachedAppWallResult(
                  appWallResult,
                  trueTime.now().time
              )
        }
  }

  override fun consumeCachedAppWallResult(): Single<CachedAppWallResult> {
    // Each subscription reads and then clears the slot, so a later subscriber gets an empty result
    // until cacheAppWallResult runs again.
    return Single.fromCallable(ConsumeCachedAppWallResult)
  }

  /**
   * Kept in an object, so the slot is shared by every instance of this DAO in the process.
   */
  internal object MemCache {
    var cached: CachedAppWallResult? =
        null
  }

  override fun saveInstalledAppsList(apps: List<Int>): Completable {
    return Completable
        .fromAction {
          prefs.putAppWallInstalledAppsList(
              gson.toJson(apps)
          )
        }
  }

  override fun getInstalledAppsCache(): Single<List<Int>> =
      Single
          .fromCallable {
            // A null preference, or JSON that parses to null, gives an empty mutable list.
            if (prefs.getAppWallInstalledAppsList() != null) {
              gson.fromJson<List<Int>>(
                  prefs.getAppWallInstalledAppsList(),
                  InstalledAppsCacheType().type
              ) ?: mutableListOf()
            } else {
              mutableListOf()
            }
          }

  /**
   * Reads what saveCurrentScoreCache wrote; an unset preference becomes empty text, and -1 is
   * returned when no valid entry exists.
   */
  fun getPendingCounter(credentials: UserCredentials): Single<Int> =
      loadDiskCacheCounter(credentials, prefs.appWallCurrentScoreCache.orEmpty(), defaultValue = -1)

  // 202 schedules the award entry for the user the access token names, 429 declines it.
  fun scheduleAwardEntry(): Single<Boolean> =
      midTierTwoWSRx2.postMidTierTwoRequest("${Constants.URLS.appServicesUrl}appwall/download", emptyMap())
          .map(ScheduleAwardEntryMapper)

  override fun getDownloadedAppsCounter(credentials: UserCredentials): Single<Int> {
    // Requires the counter preference to be set; unlike getPendingCounter, a null value is not
    // replaced with empty text.
    val diskCache = prefs.appWallDownloadedAppsCounter!!
    return loadDiskCacheCounter(credentials, diskCache, defaultValue = -1)
  }

  override fun saveDownloadedAppsCounter(
    value: Int,
    credentials: UserCredentials,
    midnight: Boolean
  ): Completable {
    return Completable.fromAction {
      // The JSON replaces any earlier counter and is read back by getDownloadedAppsCounter through
      // loadDiskCacheCounter.
      val expirationPolicy = midnight.expirationPolicy()
      val data =
          ExpiryGmtDataBuilder.createForPolicy(expirationPolicy, credentials.gmt, value)
      val json = gson.toJson(data)
      prefs.appWallDownloadedAppsCounter = json
    }
  }

  override fun saveOptOutCounter(value: Int, credentials: UserCredentials): Completable {
    return Completable
        .fromAction {
          // The opt-out counter always uses MIDNIGHT; there is no flag to choose the policy.
          val expirationPolicy = ExpirationPolicy.MIDNIGHT
          val data =
              ExpiryGmtDataBuilder.createForPolicy(expirationPolicy, credentials.gmt, value)
          val json = gson.toJson(data)
          prefs.appWallOptOutCounter = json
        }
  }

  override fun saveCurrentScoreCache(
    currentScore: Int,
    credentials: UserCredentials,
    midnight: Boolean
  ): Completable {
    return Completable
        .fromAction {
          val expirationPolicy = midnight.expirationPolicy()
          val data = ExpiryGmtDataBuilder.createForPolicy(
              expirationPolicy,
              credentials.gmt,
              currentScore
          )
          val json = gson.toJson(data)
          prefs.appWallCurrentScoreCache = json
        }
  }

  /**
   * Used by saveDownloadedAppsCounter and saveCurrentScoreCache, so both choose their policy from
   * the midnight flag in the same way.
   */
  fun Boolean.expirationPolicy(): ExpirationPolicy {
    return if (this) {
      ExpirationPolicy.MIDNIGHT
    } else {
      ExpirationPolicy.NEVER
    }
  }

  fun loadDiskCacheCounter(
    credentials: UserCredentials,
    diskCache: String,
    defaultValue: Int
  ): Single<Int> {
    return Single
        .fromCallable {
          // Example: stored data 5 that isValidFor rejects for the user's gmt at the current true
          // time yields defaultValue (-1 for both callers), and so does a null parse.
          val parsedCache =
              gson.fromJson<ExpiryGmtData<Int>>(diskCache, DiskCacheCounterType().type)
          val validCachedCounter =
              parsedCache?.takeIf { it.isValidFor(credentials.gmt, trueTime.now().time) }
          validCachedCounter?.data ?: defaultValue
        }
  }

  // Appends the entries as "key=value&" in key order (emptying the map), then hashes the result with the salt
  fun buildSignature(params: SortedMap<String, String>, query: String): String {
    return if (params.isEmpty()) {
      // Ends the recursion. For {a=1, b=2} and an empty query, the hashed text is "a=1&b=2&"
      // followed by the salt; the recursion depth equals the map size.
      EncryptionUtils.sha1Hex(query + "SIGNING_SALT_PLACEHOLDER")
    } else {
      val key = params.firstKey()
      // remove supplies the value and drops the entry, which is what moves firstKey on to the next
      // key in the following call.
      buildSignature(params, query + key + "=" + params.remove(key) + "&")
    }
  }

  /**
   * Lets Gson keep the Int type argument of ExpiryGmtData when reading counters back.
   */
  private class DiskCacheCounterType : TypeToken<ExpiryGmtData<Int>>()
}
