/*
 * Handles an action by running the base ActionControllerImpl logic and then calling
 * executeActionPathById(3) on the presenter straight away. No fetch, event or broadcast is
 * involved.
 */
package pch.apps.pchsweeps.controllers

import android.os.Bundle

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.utils.AppPref

class DefaultController(activityHandler: ActivityHandler, appPref: AppPref) : ActionControllerImpl(activityHandler, appPref) {

    override fun performAction(action: Action, presenter: Presenter<*>,
                               appLoadManager: AppLoadManager) {
        // The presenter must be a PresenterImpl, or the cast throws ClassCastException.
        super.performAction(action, presenter, appLoadManager)
        (presenter as PresenterImpl).executeActionPathById(3)
    }

    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        // The bundle variant delegates to plain super.performAction, and data is not read, so both
        // entry points behave the same.
        super.performAction(action, presenter, appLoadManager)
        (presenter as PresenterImpl).executeActionPathById(3)
    }
}
