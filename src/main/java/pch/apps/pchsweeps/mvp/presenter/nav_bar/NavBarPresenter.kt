/*
 * Navigation bar presenter contract: the base Presenter bound to NavBarView.
 */
package pch.apps.pchsweeps.mvp.presenter.nav_bar

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.nav_bar.NavBarView

interface NavBarPresenter: Presenter<NavBarView>
