package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SlotsHomePageView

/**
 * Binds Presenter to SlotsHomePageView and declares no members of its own.
 */
interface SlotsHomePagePresenter : Presenter<SlotsHomePageView>
