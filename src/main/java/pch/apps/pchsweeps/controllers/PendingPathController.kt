/*
 * Handles an action by adding its pending content path to the dashboard queue and then moving on.
 * Both entry points run the base controller's handling first and then executeAddEntry. That method
 * turns off the black mask, runs the add-entry use case on the io scheduler, and hands the stream
 * to the presenter through whichever RxJava version the presenter uses. On success the presenter
 * runs a further action path; on failure the path name is logged and nothing else happens.
 */
package pch.apps.pchsweeps.controllers

import android.os.Bundle
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.AddEntryUseCase
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.utils.AppPref
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

class PendingPathController(mActivity: ActivityHandler, appPref: AppPref, val mAddEntryUseCase: AddEntryUseCase) : ActionControllerImpl(mActivity, appPref) {

    override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        executeAddEntry(action, presenter)
    }

    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        super.performAction(action, presenter, appLoadManager)
        executeAddEntry(action, presenter)
    }

    /**
     * The presenter must be an Rx2PresenterImpl when it is an RX2Presenter and an RX1PresenterImpl
     * otherwise, and also a PresenterImpl for onNext, or a cast fails at run time.
     */
    fun executeAddEntry(action: Action, presenter: Presenter<*>) {
      ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, PendingPathController::class.java.name)

      // The use case's result is bridged to an RxJava 1 Single so one observable serves both
      // branches below; the use case gets an empty Bundle.
      val observable = RxJavaInterop.toV1Single(mAddEntryUseCase.invoke(action.pendingPathName, Bundle.EMPTY))
                      .subscribeOn(Schedulers.io())
                      .toObservable()

      val onError = Action1<Throwable> {
        Timber.e("could not add pending content path: %s to the dashboardQueue", action.pendingPathName)
      }

      val onNext = Action1<Boolean?> {
        (presenter as PresenterImpl<*>).executeActionPathById(3)
      }

      if (presenter is RX2Presenter<*>) {
        // RxJava 2 presenters receive the observable and callbacks bridged from RxJava 1
        val v2Observable = RxJavaInterop.toV2Observable(observable)
        val onNextConsumer = Consumer<Boolean> { onNext.call(it) }
        (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(v2Observable, onNextConsumer, Consumer<Throwable> { onError.call(it) })
      } else {
        (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observable, onNext, onError)
      }
    }

}
