/*
 * Builds the dashboard's InitResult from the base data once the user's permission is known. A
 * guest gets a result at once, with no segments or VIP status. Every other permission waits on two
 * background requests, and InitDataForRegUserFunction merges their results with the same base
 * data.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.SingleSource
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.vip.VipServiceImpl

class InitDataResultFactory(
    val source: InitDataSource,
    val data: DashboardPresenterImpl.BaseInitData
) : Function<UserTypePermission, SingleSource<DashboardPresenterImpl.InitResult>> {

    override fun apply(t: UserTypePermission): SingleSource<DashboardPresenterImpl.InitResult> {
        val presenter = source.presenter
        return when (t) {
            // For GUEST the result holds null in its second slot and an empty list, and no network
            // call is made.
            UserTypePermission.GUEST -> {
                val initResult = DashboardPresenterImpl.InitResult(data.appLoadManager, null,
                        emptyList(), data.isDailyPrizeEnabled,
                        data.carouselMissions, data.slotsTileData,
                        presenter.sessionService.hasPermission(t), t, data.treasureChestBundle.treasureChestCase)
                Single.just(initResult)
            }
            else -> Single.zip(
                    RxJavaInterop.toV2Single(presenter.sessionService.getSegments()).subscribeOn(Schedulers.io()),
                    RxJavaInterop.toV2Observable(presenter.vipService.getVipBadgeStatus()).firstOrError().subscribeOn(Schedulers.io()),
                    InitDataForRegUserFunction(data.appLoadManager, data.isDailyPrizeEnabled,
                            data.carouselMissions, data.slotsTileData,
                            presenter.sessionService.hasPermission(t), t, data.treasureChestBundle.treasureChestCase)
            )
        }
    }
}
