/*
 * Binds the generic presenter contract to the full-screen sweep view and adds no members of its
 * own.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.FullScreenSweepView

interface FullScreenSweepPresenter : Presenter<FullScreenSweepView>
