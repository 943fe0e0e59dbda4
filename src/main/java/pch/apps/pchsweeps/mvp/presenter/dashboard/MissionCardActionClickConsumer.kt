/*
 * Reacts to a mission card tap according to a testing-mode flag. In testing mode it forces the
 * card's content path to completed. Otherwise it starts the card's action path on the dashboard,
 * unless a path is already running.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import app.sdk.bridge.SdkCallBridge
import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCaseImpl
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import timber.log.Timber

class MissionCardActionClickConsumer(
    val presenter: DashboardPresenterImpl,
    val cardId: String
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        val isTestingModeOn = it
        if (isTestingModeOn) {
            // The use case runs on the io scheduler, and its result is delivered on the main
            // thread to ForceCardCompletedConsumer.
            presenter.subscribeWithRetry(
                    RxJavaInterop.toV2Single(presenter.contentPathCompletedUseCase.execute(cardId)).subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()),
                    ForceCardCompletedConsumer(presenter, cardId), ForceCardCompletedErrorConsumer(presenter))
        } else {
            // With no attached view the comparison is null == false, which is false, so the abort
            // branch runs. A view that is not a DashboardFragment throws ClassCastException.
            if ((presenter.attachedView as DashboardFragment?)?.isMainActivityExecutingPath == false) {
                // step to execute path
                Timber.d("Carousel mission card action path executed %s", cardId)
                (presenter.attachedView as DashboardFragment?)?.requestRefresh(true)
                presenter.executeTileActionPath(cardId)
            } else {
                Timber.d("Aborting mission card action execution as a content path is being executed")
                (presenter.attachedView as DashboardFragment?)?.notifyPagerDataChanged()
            }
        }
    }
}
