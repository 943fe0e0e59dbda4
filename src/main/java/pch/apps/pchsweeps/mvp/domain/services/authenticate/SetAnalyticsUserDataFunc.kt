/*
 * Forwards a received segment list to the service's setAnalyticsUserData, returning that call's
 * result as the next stream value.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func1

internal class SetAnalyticsUserDataFunc(private val service: SessionServiceImpl) : Func1<Any, Any> {
    override fun call(objectSegments: Any): Any {
        val segments = objectSegments as List<String>
        return service.setAnalyticsUserData(segments)
    }

}
