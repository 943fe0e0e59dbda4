/*
 * Presenter contract for the launching view, adding nothing beyond the base Presenter.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.LaunchingView

interface LaunchPresenter : Presenter<LaunchingView> {}
