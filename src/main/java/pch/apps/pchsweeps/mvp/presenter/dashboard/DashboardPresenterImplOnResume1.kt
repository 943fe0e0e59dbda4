package pch.apps.pchsweeps.mvp.presenter.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.text.TextUtils

import com.robinhood.ticker.TickerUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCaseImpl
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.ActionPathHelperImpl

import timber.log.Timber

/**
 * Handles action-helper events; any other event type fails the unchecked cast with
 * ClassCastException.
 */
internal class DashboardPresenterImplOnResume1<T>(private val presenter: DashboardPresenterImpl): Consumer<T>{
    override fun accept(t: T) {
        t as ActionHelperEventBus.ActionHelperEvent

        // each event is handled only once
        if(!t.isConsumed){
            // The flag is set before dispatch, so the event stays consumed even if a handler below
            // throws.
            t.isConsumed = true
            (presenter.getAttachedView()!! as ActionPathHelper.ActionHelperEventListener).also { listener ->
                when(t?.type){
                    // Notifies the listener, then runs the completion use case with retry; results
                    // go to the OnActionResult consumers.
                    ActionHelperEventType.CONTENT_PATH_DONE -> {
                        listener.onPathSelected(t.path)
                        val cpSuccess = t.path
                        val cpDetail = t.chainedPath
                        Timber.tag("DASHBOARD_DEBUG").d("afterActionResult for DashboardFragment comes with %s", t.path)
                        presenter.subscribeWithRetry(
                                RxJavaInterop.toV2Single((presenter.contentPathCompletedUseCase as ContentPathCompletedUseCaseImpl).execute(cpSuccess)).subscribeOn(Schedulers.io()),
                                DashboardPresenterImplOnActionResult1(presenter, cpSuccess,cpDetail),
                                DashboardPresenterImplOnActionResult2(presenter))

                    }
                    // Refreshes the attached view, then moves on to the next queued item.
                    ActionHelperEventType.PENDING_CONTENT_PATH_DONE -> {
                        listener.onPathSelected(t.path)
                        Timber.tag(QueueManagerService.TAG_QUEUE_DEBUG).d("afterActionResult: PENDING_CONTENT_PATH_DONE,  for DashboardFragment comes with %s", t.path)
                        presenter.getAttachedView()?.also { (it as DashboardFragment).requestRefresh(false)}
                        presenter.popQueueHeadNow()
                    }
                    ActionHelperEventType.BACK -> listener.onComplete()
                    // Pager data is refreshed before the listener is told to cancel.
                    ActionHelperEventType.ACTION_ERROR -> {
                        presenter.getAttachedView()?.also { (it as DashboardFragment).notifyPagerDataChanged()}
                        listener.onCancel()
                    }

                    // A null or empty chainedPath pops the queue; otherwise the chained path
                    // resumes and the queue is not popped.
                    ActionHelperEventType.CP_RESET -> {
                        presenter.getAttachedView()?.also { (it as DashboardFragment).requestRefresh(false)}
                        val cpDetail = t.chainedPath
                        if(TextUtils.isEmpty(cpDetail)){
                            Timber.tag(QueueManagerService.TAG_QUEUE_DEBUG).d("ContentPath RESETED... checking queue if there are more.... ")
                            presenter.popQueueHeadNow()
                        }else{
                            Timber.tag(QueueManagerService.TAG_QUEUE_DEBUG).d(" ContentPath RESETED WITH chainedPath... resuming chained contentPath")
                            (presenter.getActionPathHelper()!! as ActionPathHelperImpl).performPathAction(cpDetail, presenter, false, false)
                        }

                    }
                    else -> { }
                }

            }

        }
    }
}
