/*
 * Refresh-chain step that receives the fetched segments. It passes them to setAnalyticsUserData
 * only when the owning AuthenticateUserFunc's updateAnalytics flag is set; otherwise it completes
 * at once so the chain still continues.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.Completable
import rx.functions.Func1

internal class RefreshSetAnalyticsFunc(private val parent: RefreshAuthTicketFunc) : Func1<Any, Completable> {
    override fun call(objectSegments: Any): Completable {
        val segments = objectSegments as List<String>
        return if (parent.parent.updateAnalytics) {
            parent.parent.service.setAnalyticsUserData(segments)
        } else {
            Completable.complete()
        }
    }
}
