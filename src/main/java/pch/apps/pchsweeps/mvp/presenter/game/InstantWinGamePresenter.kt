package pch.apps.pchsweeps.mvp.presenter.game

import pch.apps.pchsweeps.mvp.view.game.InstantWinGameView

/**
 * Adds no members. It only fixes the view type to InstantWinGameView.
 */
interface InstantWinGamePresenter : BaseGamePresenter<InstantWinGameView> {
}
