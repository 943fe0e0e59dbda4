package pch.apps.pchsweeps.mvp.view.authentication

/**
 * Shared contract of the authentication form views.
 */
interface BaseAuthenticationView {

    /** Shows errors on input fields.  */
    fun showFormErrors(errors: List<FormError>)

    /**
     * Unlike showFormErrors, this takes one nullable message that is not tied to a field.
     */
    fun showFormMessage(msg: String?)
    fun setLoading(loading: Boolean)

    /** Enables/Disables the button. */
    fun setButtonEnabled(enabled: Boolean)
    fun hideForm()
}
