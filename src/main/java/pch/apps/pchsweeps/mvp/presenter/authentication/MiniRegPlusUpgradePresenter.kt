package pch.apps.pchsweeps.mvp.presenter.authentication

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.MiniRegPlusUpgradeView
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase

/**
 * Presenter for MiniRegPlusUpgradeView: upgrades a mini reg user to mini reg plus.
 */
interface MiniRegPlusUpgradePresenter : Presenter<MiniRegPlusUpgradeView> {
    fun setCredentials(firstName: String?, lastName: String?)
    fun trackRegistrationEvent(registrationEvent: String, source: RegistrationEventsUseCase.EventSource?)
}
