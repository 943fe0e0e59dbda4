package pch.apps.pchsweeps.mvp.presenter.secret_spot

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SecretSpotView

/**
 * Binds SecretSpotView to the base Presenter; declares no extra members.
 */
interface SecretSpotPresenter : Presenter<SecretSpotView>
