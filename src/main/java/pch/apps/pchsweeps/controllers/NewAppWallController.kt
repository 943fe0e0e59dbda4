/*
 * Handles an app-load action by asking a use case, on the io scheduler, whether the app wall is
 * available, then acting on the answer on the main thread. If available, it opens AppWallActivity.
 * If not, or on error, it runs the hide path. The subscription is handed to the presenter so that
 * the presenter holds it.
 */
package pch.apps.pchsweeps.controllers

import android.os.Bundle

import android.content.Intent

import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.CheckAppWallAvailabilityUseCase
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.ui.app_wall_v2.AppWallActivity
import pch.apps.pchsweeps.utils.AppPref

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

class NewAppWallController(activityHandler: ActivityHandler, appPref: AppPref,
                           val checkAppWallAvailabilityUseCase: CheckAppWallAvailabilityUseCase) : ActionControllerImpl(activityHandler, appPref) {

    fun hideAppWall(presenter: Presenter<*>) {
        (presenter as PresenterImpl<*>).executeActionPathById(3)
        activityHandler.controllerActivity?.showError()
        // The event carries this class's name as its source tag.
        ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, NewAppWallController::class.java.name)
    }

    override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        this.checkAvailability(presenter)
    }

    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        // The bundle is not read, so both entry points run the same steps.
        super.performAction(action, presenter, appLoadManager)
        this.checkAvailability(presenter)
    }

    /**
     * Calls finishScreen on the current activity before the check starts, whatever the result;
     * with no activity, those calls are skipped. An available wall opens AppWallActivity.
     */
    fun checkAvailability(presenter: Presenter<*>) {
        this.activityHandler.controllerActivity?.finishScreen()
        // The use case returns an RxJava 2 Single, which is converted so the RxJava 1 schedulers
        // and subscribe below apply.
        val singleSubscription = RxJavaInterop.toV1Single(this.checkAppWallAvailabilityUseCase.isAvailable())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ showAppWall ->
                    if (showAppWall) {
                        // The available branch also calls showError, as hideAppWall does, before
                        // refreshing content.
                        this.activityHandler.controllerActivity?.showError()

                        this.activityHandler.controllerActivity?.refreshContent()
                        val activity = this.activityHandler.activity
                        // With no current activity, the wall is not launched and nothing else
                        // happens.
                        activity?.startActivity(Intent(activity, AppWallActivity::class.java))
                    } else {
                        this.hideAppWall(presenter)
                    }
                }) { throwable ->
                    Timber.e(throwable, "there was an error while executing NewAppWallController")
                    // Errors take the same path as an unavailable wall.
                    this.hideAppWall(presenter)
                }

        // RX2 presenters receive the subscription wrapped as an RxJava 2 Disposable. Any other
        // presenter is cast to RX1PresenterImpl and throws if it is not one.
        when (presenter) {
            is RX2Presenter<*> -> {
                val disposable = RxJavaInterop.toV2Disposable(singleSubscription)
                (presenter as Rx2PresenterImpl<*>).addSubscription(disposable)
            }
            else -> (presenter as RX1PresenterImpl<*>).addSubscription(singleSubscription)
        }
    }
}
