/*
 * Applies the user-type permission named by an action to the current controller activity. Both
 * entry points run the base controller's handling first, then map the action's label to a
 * UserTypePermission and pass it to the activity's handlePermission.
 */
package pch.apps.pchsweeps.controllers

import android.os.Bundle
import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.utils.AppPref

class UserRegLevelController(activityHandler: ActivityHandler, appPref: AppPref) : ActionControllerImpl(activityHandler, appPref) {

    override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        applyUserTypePermission(action)
    }

    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        super.performAction(action, presenter, appLoadManager)
        applyUserTypePermission(action)
    }

    fun applyUserTypePermission(action: Action) {
        // If fromLabel returns null, the permission falls back to GUEST.
        var permission = UserTypePermission.fromLabel(action.userTypePermission)
        if(permission == null) {
            permission = UserTypePermission.GUEST
        }
        // Without a controller activity, no permission is applied.
        val activity = activityHandler.controllerActivity
        // permission cannot be null here, because the null case was replaced by GUEST just above.
        activity?.let{ it.handlePermission(permission!!) }
    }
}
