/*
 * Launch presenter built on the RxJava 2 base presenter; it adds no behavior and only exposes the
 * app data service as a public property.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.mvp.view.LaunchingView
import pch.apps.pchsweeps.utils.ActionPathHelper

class LaunchPresenterImpl(pathInterface: ActionPathHelper, val mAppDataService : AppDataService) :
        Rx2PresenterImpl<LaunchingView>(pathInterface), LaunchPresenter {
}
