package pch.apps.pchsweeps.mvp.presenter.authentication

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.MiniRegPlusUpgradeView

/**
 * Presenter for MiniRegPlusUpgradeView; adds no members to Presenter.
 */
interface MiniRegPlusUpgradePresenter : Presenter<MiniRegPlusUpgradeView>
