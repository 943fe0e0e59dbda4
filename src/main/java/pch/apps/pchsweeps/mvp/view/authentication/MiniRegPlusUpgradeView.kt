/*
 * Joins the shared View and authentication-form contracts with setting an email and reading a
 * nullable registration event source.
 */
package pch.apps.pchsweeps.mvp.view.authentication

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.view.View

interface MiniRegPlusUpgradeView : View, BaseAuthenticationView {
    fun setEmail(email: String?)
    fun getEventSource(): RegistrationEventsUseCase.EventSource?
}
