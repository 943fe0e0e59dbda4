/*
 * Passes the loot from a successful chest opening to the attached splash view; with no view
 * attached, the loot is dropped.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot

class ChestOpenLootConsumer(val presenter: SplashPresenterImpl) : Consumer<ChestLoot> {

    override fun accept(chestLoot: ChestLoot) {
        presenter.attachedView?.showChestLoot(chestLoot)
    }
}
