package pch.apps.pchsweeps.mvp.view

/**
 * Exposes state toggles only; no method passes password text to the view.
 */
interface SetPasswordView : View {

    fun setSubmitEnabled(enabled: Boolean)

    fun showPasswordMismatch()

    fun clearErrors()

    /** Called once the forgotten-password email has gone. */
    fun togglePasswordVisibility()

}
