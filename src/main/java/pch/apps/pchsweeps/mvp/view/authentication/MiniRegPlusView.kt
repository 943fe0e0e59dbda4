/*
 * Lets a presenter run a mini registration form that does not use the shared authentication-form
 * contract. The presenter sets the form's mode and title, toggles progress and submitting state,
 * shows single field errors or clears fields, and dismisses the form or prompts sign-in.
 */
package pch.apps.pchsweeps.mvp.view.authentication

import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.ui.authentication.MiniRegPlusFormView

interface MiniRegPlusView : View {
    fun setMode(mode: MiniRegPlusFormView.MiniRegPlusFormMode)
    fun showTitleResource(textRes: Int)
    fun showProgress()
    fun hideProgress()
    fun showForm()
    fun setSubmitting(isSubmitting: Boolean)
    /**
     * Takes one error rather than a list.
     */
    fun showFormError(error: FormError)
    fun clearFields()
    fun showError(errorMessage: String?)
    fun dismissForm()
    fun closeOnErrorDialogClicked()
    fun onDismiss()
    fun showSignInPrompt()

    /**
     * Returns null when no event source is known, so callers must handle a missing source.
     */
    fun getEventSource(): RegistrationEventsUseCase.EventSource?
}
