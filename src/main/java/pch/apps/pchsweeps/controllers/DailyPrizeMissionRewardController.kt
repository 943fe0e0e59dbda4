/*
 * Refreshes daily-prize entry info after the base action handling, then finishes the action. The
 * use case's fetch for the presenter's path name runs on the IO scheduler and delivers on the
 * Android main thread. On success it broadcasts a bar refresh carrying whether the doubler is
 * enabled, calls executeActionPathById(3) on the presenter and dispatches a DISABLE black-mask
 * event. On failure it logs and does the same last two steps without the broadcast. The presenter
 * type decides whether the RxJava 2 subscription with retry or the RxJava 1 callback subscription
 * is used.
 */
package pch.apps.pchsweeps.controllers

import android.os.Bundle

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.controllers.base.ActionControllerImpl
import pch.apps.pchsweeps.dagger.util.ActivityHandler
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeEntryInfo
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.bottom_bar.RefreshContentUseCase
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.ui.common.DailyPrizeBarBroadcastReceiver
import pch.apps.pchsweeps.utils.AppPref

import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

import timber.log.Timber

class DailyPrizeMissionRewardController(mActivityHandler: ActivityHandler,
                                        mAppPref: AppPref,
                                        private val mRefreshContentUseCase: RefreshContentUseCase) : ActionControllerImpl(mActivityHandler, mAppPref) {

    /**
     * The base handling must run first. After that, the subscription finishes the action
     * asynchronously, so this method returns before the fetch completes.
     */
    override fun performAction(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager) {
        super.performAction(action, presenter, appLoadManager)
        subscribeToChanges(presenter)
    }

    override fun performActionWithBundle(action: Action, presenter: Presenter<*>, appLoadManager: AppLoadManager, data: Bundle) {
        super.performAction(action, presenter, appLoadManager)
        subscribeToChanges(presenter)
    }

    private fun subscribeToChanges(presenter: Presenter<*>?) {
        // Converts the RxJava 2 Single into an RxJava 1 Observable so both presenter branches
        // start from one stream. The cast throws ClassCastException if the presenter is not a
        // PresenterImpl. The !! throws NullPointerException if the path name is null.
        val observable = RxJavaInterop.toV1Single(mRefreshContentUseCase.fetchAllChanges((presenter as PresenterImpl).getPathName()!!)).toObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // The callback is typed Any? so it can be wrapped by both RxJava 1 Action1 and RxJava 2
        // Consumer. The emission is cast to DailyPrizeEntryInfo.
        val onSuccess = Action1<Any?> {
            val info = it as DailyPrizeEntryInfo
            // The flag is true only when doublerStatus equals ENABLED. Any other status, including
            // null, sends false.
            DailyPrizeBarBroadcastReceiver.broadcastRefresh(activityHandler.context, info.doublerStatus == DoublerStatus.ENABLED)
            presenter.executeActionPathById(3)
            ViewTransitionEventBus.getInstance()
                    .dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, DailyPrizeMissionRewardController::class.java.name)
        }
        val onError = Action1<Any?> { handleFetchError(presenter, it as Throwable) }

        // Presenters that are not RX2Presenter are cast to RX1PresenterImpl, and that cast throws
        // if the presenter is neither kind.
        if (presenter is RX2Presenter) {
            // RxJava 2 presenters subscribe to the converted observable
            val observable2 = RxJavaInterop.toV2Observable(observable)
            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(observable2, Consumer { onSuccess.call(it) }, Consumer<Throwable> { onError.call(it) })
        } else {
            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observable, onSuccess, onError);
        }
    }

    /**
     * Even when the fetch fails, this keeps the presenter advancing and removes the black mask, so
     * the flow is not left stuck behind the mask.
     */
    private fun handleFetchError(presenter: Presenter<*>?, error: Throwable) {
        Timber.e(error, "There was an error fetching latest changes regarding daily prize entries.")
        (presenter as PresenterImpl).executeActionPathById(3)
        ViewTransitionEventBus.getInstance()
                .dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE, DailyPrizeMissionRewardController::class.java.name)
    }
}
