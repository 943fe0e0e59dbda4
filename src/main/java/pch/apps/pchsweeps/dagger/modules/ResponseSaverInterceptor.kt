/*
 * Saves selected responses to the response cache. A request tagged with a PARAM_NAME header is
 * sent on without that header. If the reply is a 200, it is handed to the cache under that name,
 * and the response the cache returns is what goes back upstream. Untagged requests pass through
 * untouched.
 */
package pch.apps.pchsweeps.dagger.modules

import okhttp3.Interceptor
import okhttp3.Response

import pch.apps.pchsweeps.utils.ResponseCache
import pch.apps.pchsweeps.utils.ResponseCacheImpl

class ResponseSaverInterceptor internal constructor(private val cache: ResponseCache) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // A "PARAM_NAME" header marks a request whose successful response is saved under that name
        val paramName = request.header("PARAM_NAME")

        if (paramName != null) {
            // Stripping the marker keeps it out of the outgoing request.
            val newRequest = request.newBuilder().removeHeader("PARAM_NAME").build()
            var response = chain.proceed(newRequest)

            // Only a code of exactly 200 is saved; 204, redirects and errors return as received.
            if (response.code == 200) {
                response = (cache as ResponseCacheImpl).saveResponse(paramName, response)!!
            }
            return response
        }
        return chain.proceed(request)
    }
}
