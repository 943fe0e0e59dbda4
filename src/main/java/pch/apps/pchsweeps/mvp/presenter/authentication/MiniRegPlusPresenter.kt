/*
 * Declares the mini reg plus presenter calls: submitting an email, checking the PSTSUP status and
 * tracking registration events.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.MiniRegPlusView
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase

/**
 * Presenter for MiniRegPlusView: registers a mini reg plus user.
 */
interface MiniRegPlusPresenter : Presenter<MiniRegPlusView> {
    /**
     * Receives the email with a skipDelay flag.
     */
    fun onSubmitClick(email: String, skipDelay: Boolean)
    fun checkPSTSUPStatus()
    fun trackRegistrationEvent(registrationEvent: String, eventSource: RegistrationEventsUseCase.EventSource?)
}
