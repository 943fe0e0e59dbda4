package pch.apps.pchsweeps.mvp.presenter.dashboard

import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.vip.VipServiceImpl

class InitDataResultFactory(
    val source: InitDataSource,
    val data: DashboardPresenterImpl.BaseInitData
) : Function<UserTypePermission, Any> {

    override fun apply(t: UserTypePermission): Any {
        val presenter = source.presenter
        // Registered users zip segments and VIP badge status, both subscribed on Schedulers.b(),
        // into one result through RegUserInitZipper.
        return when (t) {
            // Guests skip the segment and VIP badge lookups. Their result carries null and an
            // empty list in those places, and it completes at once.
            UserTypePermission.GUEST -> {
                val initResult = DashboardPresenterImpl.InitResult(data.appLoadManager, null,
                        emptyList(), data.dailyPrizeEnabled,
                        data.carouselMissions, data.slotsTileData,
                        presenter.sessionService.hasPermission(t), t, data.treasureChestBundle.treasureChestCase)
                Single.just(initResult)
            }
            else -> Single.zip(
                    TickerUtils.a((presenter.sessionService as SessionServiceImpl).segments).a(Schedulers.b()),
                    TickerUtils.a((presenter.vipService as VipServiceImpl).vipBadgeStatus).e().b(Schedulers.b()),
                    RegUserInitZipper(data.appLoadManager, data.dailyPrizeEnabled,
                            data.carouselMissions, data.slotsTileData,
                            presenter.sessionService.hasPermission(t), t, data.treasureChestBundle.treasureChestCase)
            )
        }
    }
}
