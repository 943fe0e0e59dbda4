package pch.apps.pchsweeps.mvp.presenter.game.sbg

import pch.apps.pchsweeps.mvp.presenter.game.BaseGamePresenter
import pch.apps.pchsweeps.mvp.view.game.sbg.SkillGameActivityView

/**
 * Adds no members beyond BaseGamePresenter; it only fixes the view type to SkillGameActivityView.
 */
interface SkillGameActivityPresenter : BaseGamePresenter<SkillGameActivityView>
