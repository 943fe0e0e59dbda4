/*
 * Decides, inside an RxJava 2 flatMap, whether a cached ASAuthToken can be reused or a new one
 * must be generated through SessionServiceImpl. A non-empty token whose expiration lies after the
 * service's current true time is emitted as is. An empty, expired or unparseable token triggers
 * generateASAuthToken with the held credentials.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.persistence.authentication.model.ASAuthToken
import pch.apps.pchsweeps.utils.TimeUtils

internal class CachedAsAuthTokenFunc(private val service: SessionServiceImpl, private val credentials: UserCredentials) : Function<ASAuthToken, Single<String>> {
    override fun apply(cache: ASAuthToken): Single<String> {
        var res: Single<String>

        // Reuse the cached token while it has not expired, otherwise generate a new one
        if (cache.token.length > 0) {
            val expirationDate = TimeUtils.parseDate(cache.expiration)
            // An unparseable expiration becomes -3000 ms (-1000 * 3L), which is earlier than any
            // current epoch time, so the token is treated as expired.
            val expirationMillis = expirationDate?.time ?: -1000 * 3L
            // Time comes from the service's true-time source rather than the device clock, and
            // both sides are epoch milliseconds.
            val today = service.myTrueTime.now().time
            if (expirationMillis > today) {
                res = Single.just(cache.token)
            } else {
                res = service.generateASAuthToken(credentials)
            }
        } else {
            res = service.generateASAuthToken(credentials)
        }

        return res
    }

}
