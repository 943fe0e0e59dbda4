package pch.apps.pchsweeps.mvp.view.authentication

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.model.InitFullRegUpgradeData
import pch.apps.pchsweeps.mvp.view.View

interface FullRegistrationView : View, BaseAuthenticationView {
    fun showUpgradeData(data: InitFullRegUpgradeData?)
    /**
     * Non-null here, whereas the other registration views return a nullable event source from a
     * function.
     */
    val eventSource: RegistrationEventsUseCase.EventSource
}
