/*
 * Adds headers to each request passing through this OkHttp interceptor, using values read from
 * shared preferences at request time. User-Agent is always set, access-token only for a non-empty
 * stored token, and authentication whenever an auth token is stored. The rebuilt request then
 * continues down the chain.
 */
package pch.apps.pchsweeps.dagger.modules

import okhttp3.Interceptor
import okhttp3.Response

import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl

import timber.log.Timber

class AccessTokenInjectorInterceptor internal constructor(private val pref: AppPref) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Reading on every call means a token saved after the client is built applies to the next
        // request; a missing value becomes empty.
        val accessToken = (pref as AppPrefImpl).prefs.getString("ACCESS_TOKEN", "") ?: ""
        val request = chain.request()
        Timber.d("request intercepted: %s", request.url)

        val newRequestBuilder = request.newBuilder()
        val userAgent = pref.prefs.getString("USER_AGENT", "");
        newRequestBuilder.header("User-Agent", userAgent ?: "")

        // An empty token adds no header instead of sending an empty one.
        if (accessToken.isNotEmpty()) {
            Timber.d("intercepted!! added header access-token")
            newRequestBuilder.header("access-token", accessToken)
        }

        // The null default means any stored value, even an empty string, adds the authentication
        // header.
        pref.prefs.getString("AS_AUTH_TOKEN", null)?.run {
            Timber.d("intercepted!! added header authentication")
            newRequestBuilder.header("authentication", this)
        }
        return chain.proceed(newRequestBuilder.build())
    }
}
