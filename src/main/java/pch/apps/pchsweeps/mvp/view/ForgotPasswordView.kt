package pch.apps.pchsweeps.mvp.view

interface ForgotPasswordView : View {

    /**
     * The reset-password email has gone to the given address.
     */
    fun afterForgotPassword(email: String)

}
