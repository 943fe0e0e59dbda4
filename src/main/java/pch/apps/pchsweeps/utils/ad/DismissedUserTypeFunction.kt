/*
 * Maps a user type permission to a log call for a completed rewarded video, through the RxJava 1
 * Func1 interface, using the action and ad unit of the stored event.
 */
package pch.apps.pchsweeps.utils.ad

import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import rx.functions.Func1

internal class DismissedUserTypeFunction(val helper: AdMoPubRewardedVideoHelperImpl, private val event: AdEvent) : Func1<UserTypePermission, Any> {
    override fun call(userType: UserTypePermission): Any {
        return (helper.logService as LogServiceImpl).logMopubRewardedComplete(event.action,event.adUnit,userType)
    }

}
