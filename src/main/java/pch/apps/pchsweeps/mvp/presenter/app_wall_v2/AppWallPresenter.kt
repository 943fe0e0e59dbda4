/*
 * Declares the app wall presenter calls for initializing and reinitializing the offer wall,
 * handling offer taps, install checks, closing and ending the flow.
 */
package pch.apps.pchsweeps.mvp.presenter.app_wall_v2

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.ui.app_wall_v2.AppWallView

interface AppWallPresenter : Presenter<AppWallView> {
    fun initOfferWall()
    fun reInitOfferWall()
    fun onOfferPressed(offer: AppOffer)
    fun onCloseRequest()
    fun onOfferInstalledCheckRequest()
    fun endFlow()
}
