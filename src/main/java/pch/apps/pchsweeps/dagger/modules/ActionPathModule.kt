/*
 * Builds an ActionPathHelperImpl from the app data service, the action controller factory and the
 * queue manager, passed through unchanged; each call to createActionPathHelper returns a new
 * helper.
 */
package pch.apps.pchsweeps.dagger.modules

import pch.apps.pchsweeps.factories.ActionControllerFactory
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.ActionPathHelperImpl

class ActionPathModule {

  fun createActionPathHelper(appData: AppDataService, factory: ActionControllerFactory, queueManager: QueueManagerService): ActionPathHelper {
    return ActionPathHelperImpl(appData, factory, queueManager)
  }
}
