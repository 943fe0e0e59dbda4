/*
 * Presenter contract for the skill game screen: load game details for an action id, then submit
 * the finished game's scores.
 */
package pch.apps.pchsweeps.mvp.presenter.game.sbg

import pch.apps.pchsweeps.mvp.presenter.game.BaseGamePresenter
import pch.apps.pchsweeps.mvp.view.game.sbg.SkillGameActivityView

interface SkillGameActivityPresenter : BaseGamePresenter<SkillGameActivityView> {
    fun getUserGameDetails(actionId: Int)
    fun onGameOver(sbgSecurityToken: String, actionId: Int, score: String, unAdjustedScore: String)
}
