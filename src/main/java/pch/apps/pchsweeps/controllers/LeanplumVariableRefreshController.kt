/*
 * Completes an action at once on either entry point. It runs the base handling, logs the action's
 * isSynchronous flag, calls executeActionPathById(3) on the presenter and dispatches a DISABLE
 * black-mask event. Nothing waits on other work, so control returns after these steps.
 */
package pch.apps.pchsweeps.controllers

import android.os.Bundle

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.utils.AppPref

import timber.log.Timber

class LeanplumVariableRefreshController(
        mActivity: ActivityHandler,
        appPref: AppPref
) : ActionControllerImpl(mActivity, appPref) {

    override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        handleRefresh(action, presenter)
    }

    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        super.performAction(action, presenter, appLoadManager)
        // The bundle variant also calls plain super.performAction and ignores data.
        handleRefresh(action, presenter)
    }

    private fun handleRefresh(action: Action, presenter: Presenter<*>?) {
        // isSynchronous is logged at debug level only. It does not change the steps that follow.
        Timber.d("LeanplumVariableRefreshController isSynchronous: %s", action.isSynchronous)

        (presenter as PresenterImpl).executeActionPathById(3)
        // The event names this class as its source, using the same DISABLE state as the other
        // controllers, so whatever listens on the bus can lift the mask.
        ViewTransitionEventBus.getInstance()
                .dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, LeanplumVariableRefreshController::class.java.name)
    }
}
