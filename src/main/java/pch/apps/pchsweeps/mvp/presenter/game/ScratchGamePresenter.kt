package pch.apps.pchsweeps.mvp.presenter.game

import pch.apps.pchsweeps.mvp.view.game.ScratchGameView

/**
 * Adds no members. It only fixes the view type to ScratchGameView.
 */
interface ScratchGamePresenter : BaseGamePresenter<ScratchGameView> {
}
