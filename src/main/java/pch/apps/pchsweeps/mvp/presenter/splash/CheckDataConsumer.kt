/*
 * Forwards each treasure-chest bundle it receives straight to the presenter's checkChestAnimation,
 * keeping no state beyond that presenter reference.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase

internal class CheckDataConsumer(private val presenter: SplashPresenterImpl) :
    Consumer<ShowTreasureChestUseCase.TreasureChestBundle> {
    @Throws(Exception::class)
    override fun accept(treasureChestBundle: ShowTreasureChestUseCase.TreasureChestBundle) {
        presenter.checkChestAnimation(treasureChestBundle)
    }
}
