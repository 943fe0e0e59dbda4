/*
 * Scratch-game presenter contract, adding only prize claiming with a string cash value and a game
 * type.
 */
package pch.apps.pchsweeps.mvp.presenter.game

import pch.apps.pchsweeps.mvp.domain.use_cases.game.ClaimCashPrizeUseCase

import pch.apps.pchsweeps.mvp.view.game.ScratchGameView

interface ScratchGamePresenter : BaseGamePresenter<ScratchGameView> {
    fun onClaimPrize(cashPrizeValue: String, gameType: ClaimCashPrizeUseCase.GameType)
}
