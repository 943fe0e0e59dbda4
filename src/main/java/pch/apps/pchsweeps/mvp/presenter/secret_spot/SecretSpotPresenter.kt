/*
 * Secret spot presenter contract with treasure chest, coaching layer, carousel path and view setup
 * calls.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.disposables.Disposable
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TreasureChestCase
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SecretSpotView

/**
 * Binds SecretSpotView to the base Presenter with the secret spot's actions.
 */
interface SecretSpotPresenter : Presenter<SecretSpotView> {
    fun setNextTreasureChest(tcc: TreasureChestCase)
    /**
     * Returns the Disposable so the caller can cancel the reset.
     */
    fun resetCoachingLayers(): Disposable
    fun updateCurrentCarouselPath(carouselPath: String)
    fun onTestToggleClick()
    fun onViewInit()
}
