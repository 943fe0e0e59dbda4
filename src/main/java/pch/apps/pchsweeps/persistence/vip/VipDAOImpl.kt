/*
 * Fetches the user's VIP config from the mid-tier server and keeps it in two caches: a JSON copy
 * in preferences and an in-memory copy in a companion object that all instances share.
 * getVipConfig tries the disk copy first and then the memory copy. Failing both, it posts the
 * email and gmt, parses the reply with Gson and stores it through cacheVipConfig. Both caches
 * expire at today's evening start time, or tomorrow's if that has passed. markAlertShown posts the
 * same credentials and only checks for HTTP 200.
 */
package pch.apps.pchsweeps.persistence.vip

import android.text.format.DateUtils

import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.ResponseBody

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.vip.VipConfig
import pch.apps.pchsweeps.persistence.cache.CacheUtils
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.persistence.vip.exception.RXInvalidAlertShownException
import pch.apps.pchsweeps.persistence.vip.exception.RXInvalidVipStatusException
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.TimeUtils
import pch.apps.pchsweeps.utils.cons.Constants
import pch.apps.pchsweeps.utils.cons.TimeCons

import retrofit2.Response

import timber.log.Timber

class VipDAOImpl (
		private val midTierTwoWSRx2 : MidTierTwoWSRx2,
		private var gson : Gson,
		private var preferences: AppPref): VipDAO
{
	companion object
	{
		// Shared by every instance, so a config cached by one DAO is seen by the others; it starts
		// empty, with null gmt and expiration.
		private var vipConfigCache : VipConfigCache =
				VipConfigCache()
	}

	private class Tags
	{
		companion object
		{
			val daoTag: String = VipDAOImpl::class.java.simpleName
			val configTag: String = VipConfig::class.java.simpleName
		}
	}

	// A non-200 response throws with the error body text. A 200 body is read as UTF-8 and parsed,
	// and any failure, including a null body hitting !!, is logged and rethrown as
	// RXInvalidVipStatusException.
	private fun parseVipConfig(response: Response<ResponseBody>): VipConfig
	{
		if (response.code() != 200)
		{
			val error = TickerUtils.readErrorBody(response)
			throw RXInvalidVipStatusException(error)
		}

		try
		{
			val configFromJson : VipConfig = gson.fromJson(response.body()!!.bytes().toString(Charsets.UTF_8), VipConfig::class.java)
			return configFromJson
		}
		catch (error: Exception)
		{
			TickerUtils.logException(preferences, "${Tags.daoTag}: Error parsing getVipStatus response to ${Tags.configTag}", error)
			throw RXInvalidVipStatusException(error)
		}
	}

	override fun getVipConfig(forceRefresh: Boolean, userCredentials: UserCredentials): Single<VipConfig>
	{
		// A missing expiration key reads as 0, which getDiskCacheState maps to INVALID, so the
		// server is queried.
		val cacheState = getDiskCacheState((preferences as AppPrefImpl).prefs.getLong("CF_VIP_CONFIG_EXPIRATION_DATE", 0L))

		if (cacheState == CacheUtils.CacheValidationType.VALID)
		{
			Timber.d("using disk cache!")
			// The disk copy is returned whatever forceRefresh or the caller's gmt is.
			val vipConfigJson = (preferences as AppPrefImpl).prefs.getString("CF_VIP_CONFIG", "")
			return Single.just(gson.fromJson(vipConfigJson, VipConfig::class.java))
		}

		val gmt = userCredentials.gmt
		// The memory copy is checked only when forceRefresh is true and it was stored for this
		// gmt. Otherwise the state is DISABLED, which is neither VALID nor IGNORE, so a fetch
		// follows and its result is cached.
		val memCacheValidation = if (forceRefresh && vipConfigCache.getConfigForGmt(gmt) != null) {
			getMemCacheState(vipConfigCache.expiration!!)
		} else {
			CacheUtils.CacheValidationType.DISABLED
		}
		val shouldUseMemCache = memCacheValidation == CacheUtils.CacheValidationType.VALID
		if (shouldUseMemCache)
		{
			Timber.d("using mem cache!")
			return Single.just(vipConfigCache.getConfigForGmt(userCredentials.gmt)!!)
		}
		Timber.d("No cache available, fetching vip config")

		// When either check returned IGNORE, the fetched config is returned without updating
		// either cache.
		val shouldIgnoreCache = (memCacheValidation == CacheUtils.CacheValidationType.IGNORE ||
				cacheState == CacheUtils.CacheValidationType.IGNORE)
		val postParams = HashMap<String, String>()
		postParams["Emh"] = userCredentials.email
		postParams["Gmt"] = gmt

		// The two calls differ only in the extra VIP_STATUS argument, which is passed when the
		// save-server-responses setting is on.
		return (if ((preferences as AppPrefImpl).isAppConfigSaveServerResponses())
			midTierTwoWSRx2.postMidTierTwoRequest(buildString { append(Constants.URLS.midtierBaseUrl).append("user/vip/get/status") },
					postParams, "VIP_STATUS")
		else
			midTierTwoWSRx2.postMidTierTwoRequest(buildString { append(Constants.URLS.midtierBaseUrl).append("user/vip/get/status") }, postParams))
				.map { parseVipConfig(it) }
				.map { cacheVipConfig(it, gmt, shouldIgnoreCache) }
	}

	// An expiration of 0 is INVALID. A nonzero time that isWithinTolerance accepts is IGNORE. Any
	// other time is VALID up to and including the expiration instant, then INVALID.
	private fun getDiskCacheState(expirationTime: Long): CacheUtils.CacheValidationType
	{
		val diskCacheExpired = (expirationTime != 0L
				&& CacheUtils.isWithinTolerance(expirationTime))
		val diskCacheValidation = if (diskCacheExpired) {
			CacheUtils.CacheValidationType.IGNORE
		} else {
			if (System.currentTimeMillis() <= expirationTime) {
				CacheUtils.CacheValidationType.VALID
			} else {
				CacheUtils.CacheValidationType.INVALID
			}
		}
		return diskCacheValidation
	}

	// Applies the same rules as getDiskCacheState to the in-memory expiration.
	private fun getMemCacheState(expirationTime: Long): CacheUtils.CacheValidationType
	{
		val memCacheExpired = (expirationTime != 0L
				&& CacheUtils.isWithinTolerance(expirationTime))
		val memCacheValidation = if (memCacheExpired) {
			CacheUtils.CacheValidationType.IGNORE
		} else {
			if (System.currentTimeMillis() <= expirationTime) {
				CacheUtils.CacheValidationType.VALID
			} else {
				CacheUtils.CacheValidationType.INVALID
			}
		}
		return memCacheValidation
	}

	private fun cacheVipConfig(localVipConfig: VipConfig, gmt: String, shouldIgnoreCache: Boolean): VipConfig
	{
		if (!shouldIgnoreCache)
		{
			// Say the evening start is 18:00: at 20:00 today's 18:00 has passed, so expiry moves
			// to 18:00 tomorrow; at 10:00 it stays at 18:00 today.
			val vipConfigExpirationDate = TimeUtils.todayAt(TimeCons.eveningStartHour, TimeCons.eveningStartMinute).timeInMillis
			val time = if (vipConfigExpirationDate < System.currentTimeMillis()) vipConfigExpirationDate + DateUtils.DAY_IN_MILLIS else vipConfigExpirationDate
			// The memory cache is replaced on every fetch that is not ignored, keyed by gmt.
			vipConfigCache = VipConfigCache(gmt, localVipConfig, time)
			// The disk copy and its expiration are written only when activityToday is 1 and alert
			// is not 2.
			if (localVipConfig.activityToday == 1 && localVipConfig.alert != 2)
			{
				val vipConfigJson = gson.toJson(localVipConfig)
				(preferences as AppPrefImpl).setCfVipConfig(vipConfigJson, time)
				Timber.d("Vip Config's cache expires in: ${((time - System.currentTimeMillis()) / DateUtils.HOUR_IN_MILLIS)} hours")
			}
		}
		return localVipConfig
	}

	override fun markAlertShown(userCredentials: UserCredentials): Completable
	{
		val postParams = HashMap<String, String>()
		postParams["Emh"] = userCredentials.email

		postParams["Gmt"] = userCredentials.gmt

		// ignoreElement drops the mapped result, so the Completable completes on HTTP 200 and
		// otherwise errors with RXInvalidAlertShownException; neither cache is touched.
		return midTierTwoWSRx2
				.postMidTierTwoRequest(buildString { append(Constants.URLS.midtierBaseUrl).append("user/vip/alertshown") }, postParams)
				.map { validateAlertShown(it) }
				.ignoreElement()
	}

	private fun validateAlertShown(response: Response<ResponseBody>)
	{
		if (response.code() != 200)
		{
			val error = TickerUtils.readErrorBody(response)
			throw RXInvalidAlertShownException(error)
		}
	}

	// Immutable snapshot. The empty constructor leaves all fields null, so getConfigForGmt returns
	// null for it, and the !! on expiration is reached only for a populated instance.
	private class VipConfigCache
	{
		val gmt : String?
		val config : VipConfig?
		val expiration : Long?

		constructor()
		{
			gmt = null
			config = null
			expiration = null
		}

		constructor(gmt : String, config : VipConfig, expiration : Long)
		{
			this.gmt = gmt
			this.config = config
			this.expiration = expiration
		}

		// Returns the config only on an exact gmt match; a null gmt never matches, not even the
		// empty cache's null gmt.
		fun getConfigForGmt(gmt : String?) : VipConfig?
		{
			if(gmt == null)
				return null
			return if (gmt == this.gmt) config else null
		}
	}
}
