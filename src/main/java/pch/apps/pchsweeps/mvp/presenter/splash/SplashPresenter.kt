package pch.apps.pchsweeps.mvp.presenter.splash

import android.net.Uri
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.view.splash.SplashView

/**
 * interface for splash presenter
 */
interface SplashPresenter : RX2Presenter<SplashView> {
    fun initializeApp(userAgent: String?, uri: Uri?, clearSession: Boolean)
}
