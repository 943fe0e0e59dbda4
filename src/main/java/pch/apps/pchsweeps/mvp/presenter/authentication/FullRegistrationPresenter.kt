/*
 * Declares the full registration presenter calls: initialization with an event source, submitting
 * the password and tracking registration events.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.FullRegistrationView
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase

/**
 * Presenter for FullRegistrationView: upgrades the user to a full registration.
 */
interface FullRegistrationPresenter : Presenter<FullRegistrationView> {
    /**
     * The event source may be null; enqueueAfterUpgrade is a flag passed to the implementation at
     * init.
     */
    fun init(eventSource: RegistrationEventsUseCase.EventSource?, enqueueAfterUpgrade: Boolean)
    fun submitFormData(password: String)
    fun trackRegistrationEvent(registrationEvent: String, eventSource: RegistrationEventsUseCase.EventSource?)
}
