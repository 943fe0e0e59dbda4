/*
 * Turns a Retrofit response into FyberOffers as an Rx Function, using the DAO's Gson to parse and
 * its preferences for logging. Any status other than 200 throws at once and is not logged.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2

import com.google.android.gms.tasks.RuntimeExecutionException
import com.robinhood.ticker.TickerUtils

import io.reactivex.functions.Function

import kotlin.text.Charsets

import okhttp3.ResponseBody

import pch.apps.pchsweeps.persistence.app_wall_v2.model.FyberOffers

import retrofit2.Response

class FyberOffersMapper(private val impl: NewAppWallDAOImpl) : Function<Response<*>, FyberOffers> {
  override fun apply(response: Response<*>): FyberOffers {
    if (response.code() != 200) {
      throw RuntimeException("Fyber offer request failed")
    }

    return try {
      // A missing body becomes empty text. Any failure while reading or parsing is logged and then
      // rethrown wrapped in RuntimeExecutionException.
      val rawBody = response.body() as ResponseBody?
      val body = rawBody?.bytes()?.toString(Charsets.UTF_8).orEmpty()
      impl.gson.fromJson(body, FyberOffers::class.java)
    } catch (e: Exception) {
      val tag = NewAppWallDAOImpl::class.java.simpleName
      TickerUtils.logException(
          impl.prefs,
          "$tag: Error parsing Fyber offers to ${FyberOffers::class.java.simpleName}",
          e
      )
      throw RuntimeExecutionException(e)
    }
  }
}
