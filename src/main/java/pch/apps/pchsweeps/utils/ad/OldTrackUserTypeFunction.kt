/*
 * Maps a user type permission to a log call for a rewarded-video error, through RxJava 1, passing
 * the event's message, action and ad unit along with the user type.
 */
package pch.apps.pchsweeps.utils.ad

import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import rx.functions.Func1

internal class OldTrackUserTypeFunction(val helper: AdMoPubRewardedVideoHelperImpl, private val event: AdEvent) : Func1<UserTypePermission, Any> {
    override fun call(userType: UserTypePermission): Any {
        return (helper.logService as LogServiceImpl).logMopubRewardedError(event.message, event.action, event.adUnit, userType)
    }
}
