/*
 * Routes action-helper bus events for the dashboard: each unconsumed event is marked consumed,
 * then dispatched by type to the attached view acting as listener. A completed content path
 * triggers the completion use case, while pending completions and resets refresh the view and pop
 * the presenter's queue head.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.text.TextUtils

import com.robinhood.ticker.TickerUtils

import io.reactivex.functions.Consumer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCaseImpl
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.ActionPathHelperImpl

import timber.log.Timber

internal class DashboardPresenterImplOnResume1<T>(private val presenter: DashboardPresenterImpl): Consumer<T>{
    override fun accept(t: T) {
        // Unchecked cast: a value of any other type throws ClassCastException before the event is
        // marked.
        t as ActionHelperEventBus.ActionHelperEvent

        // each event is handled only once
        if(!t.consumed){
            // Marked before dispatch, so a later delivery of the same event object is skipped.
            t.consumed = true
            (presenter.attachedView!! as ActionPathHelper.ActionHelperEventListener).also { listener ->
                when(t?.type){
                    ActionHelperEventType.CONTENT_PATH_DONE -> {
                        listener.onPathSelected(t.payload)
                        val cpSuccess = t.payload
                        val cpDetail = t.detail
                        Timber.tag("DASHBOARD_DEBUG").d("afterActionResult for DashboardFragment comes with %s", t.payload)
                        // The use case result becomes an RxJava 2 Single, run on the io scheduler
                        // and observed on the main thread; success goes to ActionResultConsumer
                        // with payload and detail, errors to ActionResultErrorConsumer.
                        presenter.subscribeWithRetry(
                                RxJavaInterop.toV2Single(presenter.contentPathCompletedUseCase.execute(cpSuccess)).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread()),
                                ActionResultConsumer(presenter, cpSuccess, cpDetail),
                                ActionResultErrorConsumer(presenter))

                    }
                    ActionHelperEventType.PENDING_CONTENT_PATH_DONE -> {
                        listener.onPathSelected(t.payload)
                        Timber.tag(QueueManagerService.TAG_QUEUE_DEBUG).d("afterActionResult: PENDING_CONTENT_PATH_DONE,  for DashboardFragment comes with %s", t.payload)
                        // The refresh happens before the queue head is popped; with no attached
                        // view only the pop runs.
                        presenter.attachedView?.also { (it as DashboardFragment).requestRefresh(false)}
                        presenter.popQueueHead()
                    }
                    ActionHelperEventType.BACK -> listener.onComplete()
                    ActionHelperEventType.ACTION_ERROR -> {
                        // Pager data is invalidated before the listener hears of the cancel.
                        presenter.attachedView?.also { (it as DashboardFragment).notifyPagerDataChanged()}
                        listener.onCancel()
                    }

                    ActionHelperEventType.CP_RESET -> {
                        presenter.attachedView?.also { (it as DashboardFragment).requestRefresh(false)}
                        val cpDetail = t.detail
                        // TextUtils.isEmpty is true for null or an empty string, and then the
                        // queue advances; otherwise the detail is run as a chained path with both
                        // flags false.
                        if(TextUtils.isEmpty(cpDetail)){
                            Timber.tag(QueueManagerService.TAG_QUEUE_DEBUG).d("ContentPath RESETED... checking queue if there are more.... ")
                            presenter.popQueueHead()
                        }else{
                            Timber.tag(QueueManagerService.TAG_QUEUE_DEBUG).d(" ContentPath RESETED WITH chainedPath... resuming chained contentPath")
                            (presenter.actionPathHelper as ActionPathHelperImpl).performPathAction(cpDetail, presenter, false, false)
                        }

                    }
                    else -> { }
                }

            }

        }
    }
}
