package pch.apps.pchsweeps.mvp.presenter.game

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.game.TokenAwardActivityView

/**
 * The token award screen's presenter (TokenAwardActivityPresenterImpl).
 */
interface TokenAwardActivityPresenter : Presenter<TokenAwardActivityView>
