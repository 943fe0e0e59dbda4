package pch.apps.pchsweeps.mvp.view.authentication

import pch.apps.pchsweeps.mvp.view.View

interface UserLoginView : View {
    /**
     * Takes a string resource id, while showEmailError takes message text.
     */
    fun showErrorResource(errorMessageId: Int)
    fun startVerifyEmailFlow(refCode: String)

    /** Called once the user is signed in. */
    fun onLoginSuccess()
}
