package pch.apps.pchsweeps.mvp.view

interface SilverRegEmailDetectedView : pch.apps.pchsweeps.mvp.view.View {

    /**
     * The mandatory-password email has gone to the given address.
     */
    fun onSuccess(email: String)

    fun onDismiss()
}
