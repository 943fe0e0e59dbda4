package pch.apps.pchsweeps.mvp.presenter.splash

import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.view.splash.SplashView

/**
 * interface for splash presenter
 */
interface SplashPresenter : RX2Presenter<SplashView>
