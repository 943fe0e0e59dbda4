package pch.apps.pchsweeps.mvp.view

interface ForgotPasswordView : View {

    /**
     * Takes the message text itself, unlike View.showMessage, which takes a resource id.
     */
    fun showErrorMessage(errorMsg: String)

}
