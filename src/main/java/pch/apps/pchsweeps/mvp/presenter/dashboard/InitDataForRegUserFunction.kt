/*
 * Joins two values that arrive in the registered-user init stream with values that are already
 * known. The two stream values are a list of strings and a VIP badge status. The known values are
 * the app load manager, two flags, carousel missions, slots tile data, the user permission and the
 * treasure chest case. The result is a single DashboardPresenterImpl.InitResult.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.BiFunction
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileData
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TreasureChestCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus

/**
 * Every value except the two stream inputs is fixed when the function is built and reused for each
 * apply call.
 */
class InitDataForRegUserFunction( val appLoadManager: AppLoadManager,
                                  val enabled: Boolean,
                                  val carouselMissions: CarouselMissions,
                                  val slotsTileData: SlotsTileData,
                                  val secondEnabled: Boolean,
                                  val userPermission: UserTypePermission,
                                  val treasureChestCase: TreasureChestCase):
    BiFunction<List<String>, VipBadgeStatus, DashboardPresenterImpl.InitResult> {
    override fun apply(t1: List<String>, t2: VipBadgeStatus): DashboardPresenterImpl.InitResult {
        // The badge status t2 goes before the list t1 here, matching the order of InitResult's
        // parameters.
        return DashboardPresenterImpl.InitResult(appLoadManager, t2, t1,
            enabled, carouselMissions, slotsTileData, secondEnabled, userPermission, treasureChestCase)
    }
}
