/*
 * Packs five loaded values into one DashboardPresenterImpl.BaseInitData, passing them to its
 * constructor in the order they arrive. As an RxJava 2 Function5 it fits a five-way zip, where it
 * would run only once every source has emitted a value.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Function5
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileData
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

object InitDataCombiner : Function5<AppLoadManager, CarouselMissions, SlotsTileData, Boolean, ShowTreasureChestUseCase.TreasureChestBundle, DashboardPresenterImpl.BaseInitData> {

    override fun apply(appLoadManager: AppLoadManager, carouselMissions: CarouselMissions, slotsTileData: SlotsTileData, showAvaRewards: Boolean, treasureChestBundle: ShowTreasureChestUseCase.TreasureChestBundle): DashboardPresenterImpl.BaseInitData {
        // The Boolean named showAvaRewards goes into the fourth constructor position, so swapping
        // two arguments of the same type here would still compile.
        return DashboardPresenterImpl.BaseInitData(appLoadManager, carouselMissions, slotsTileData, showAvaRewards, treasureChestBundle)
    }
}
