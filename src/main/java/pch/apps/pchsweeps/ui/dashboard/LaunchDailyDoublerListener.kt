/*
 * Reacts to the daily doubler dialog closing. When the dismiss animation ends, the presenter runs
 * action path 3 and the doubler state is reset with true. A force close first resets the bottom
 * prize bar and the doubler state. If the close was rejected, it then runs the same action path.
 * If not, it builds an asynchronous chain that loads the doubler path, pairs it with the doubler
 * entry's content path name and hands the result to subscribeWithRetry.
 */
package pch.apps.pchsweeps.ui.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.EntryType
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.GetEntryTypeCPNameUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.dashboard.DoublerCpFunction
import pch.apps.pchsweeps.mvp.presenter.dashboard.DoublerRewardedVideoConsumer
import pch.apps.pchsweeps.mvp.presenter.dashboard.DoublerRewardedVideoErrorConsumer
import pch.apps.pchsweeps.ui.animations.widgets.dailydoubler.DailyDoublerDialog
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class LaunchDailyDoublerListener(
    @JvmField val fragment: DashboardFragment
) : DailyDoublerDialog.Listener {

    override fun onDismissAnimationFinished() {
        Timber.tag(QueueManagerService.TAG).d(
                "onDismissAnimationFinished!!! updating the contentPath",
            *arrayOfNulls<Any>(0)
        )

        (fragment.requirePresenter as PresenterImpl<*>).executeActionPathById(3)
        fragment.resetDailyDoublerState(true)
    }

    override fun onForceClose(rejected: Boolean) {
        Timber.tag(QueueManagerService.TAG).d(
                "onForceClose!!! rejected: %s",
            rejected
        )

        // requireView throws IllegalStateException when the fragment has no view, so this callback
        // relies on the view still being present.
        fragment.requireView().findViewById<DailyPrizeBarWrapperView>(R.id.barWrapper).resetBottomBarState()
        fragment.resetDailyDoublerState(true)

        if (!rejected) {
            val presenter =
                fragment.requirePresenter as DashboardPresenterImpl
            // This is an RxJava 1 chain: it loads the app load manager with both flags false and
            // maps it to the doubler path, doing the work on the io scheduler and delivering on
            // the main thread.
            val doublerBonusPath =
                ((presenter.dailyPrizeService as DailyPrizeServiceImpl).appDataService as AppDataServiceImpl)
                    .loadAppLoadManager(false, false)
                    .map(DailyPrizeServiceImpl::getDoublerPath)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            // Bridges the chain to RxJava 2 and keeps only the first emission; if the source
            // completes without one, the Single fails with NoSuchElementException.
            val doublerBonusSingle = RxJavaInterop.toV2Observable(doublerBonusPath).firstOrError()
            // Pairs the doubler bonus path with the content path name of the doubler entry
            val doublerCpSingle = Single.zip(
                    doublerBonusSingle,
                    (presenter.entryTypeCpNameUseCase as GetEntryTypeCPNameUseCaseImpl).execute(EntryType.DOUBLER),
                    DoublerCpFunction
                )
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())

            // If either zipped source fails, the zip fails and the error goes to
            // DoublerRewardedVideoErrorConsumer; otherwise DoublerCpFunction's result goes to
            // DoublerRewardedVideoConsumer.
            presenter.subscribeWithRetry(
                doublerCpSingle,
                DoublerRewardedVideoConsumer(presenter),
                DoublerRewardedVideoErrorConsumer(presenter)
            )
        } else (fragment.requirePresenter as PresenterImpl<*>).executeActionPathById(3)
    }
}
