package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.TilesSubscreenView

/**
 * Presenter for TilesSubscreenView; adds no members to Presenter.
 */
interface TilesSubscreenPresenter : Presenter<TilesSubscreenView>
