package pch.apps.pchsweeps.mvp.view.authentication

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.InitFullRegUpgradeData
import pch.apps.pchsweeps.mvp.view.View

interface FullRegistrationView : View, BaseAuthenticationView {
    fun showUpgradeData(data: InitFullRegUpgradeData)
    fun showPasswordConfirmationDialog(show: Boolean)
    fun onFullRegDismissed()
    /**
     * Where the registration was opened from; the presenter sets it at init.
     */
    var eventSource: RegistrationEventsUseCase.EventSource?
}
