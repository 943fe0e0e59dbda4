/*
 * Builds a UserManagerServiceImpl from the activity handler, preferences, session service and
 * true-time clock, passing them through unchanged; each call returns a new service.
 */
package pch.apps.pchsweeps.dagger.modules

import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.domain.services.analytics.UserManagerService
import pch.apps.pchsweeps.mvp.domain.services.analytics.UserManagerServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime

class AnalyticsModule {

  fun createUserManagerService(activityHandler: ActivityHandler, appPref: AppPref, sessionService: SessionService, myTrueTime: MyTrueTime): UserManagerService {
    return UserManagerServiceImpl(activityHandler, appPref, sessionService, myTrueTime)
  }

}
