/*
 * Turns a user type permission into the legacy log service's rewarded video accept call for the
 * stored event name, and wraps the RxJava 1 Completable it returns as an RxJava 2 Completable.
 */
package pch.apps.pchsweeps.utils.ad

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl

@Suppress("DEPRECATION")
internal class TrackModalAcceptOldTrackCompletable(
        private val helper: AdMoPubRewardedVideoHelperImpl,
        private val eventName: String) : Function<UserTypePermission, Any> {
    override fun apply(t: UserTypePermission): Any {
            // The cast requires helper.logService to be a LogServiceImpl, or apply throws
            // ClassCastException.
            return RxJavaInterop.toV2Completable((helper.logService as LogServiceImpl).logRewardedVideoAccept(eventName, t))
        }
}
