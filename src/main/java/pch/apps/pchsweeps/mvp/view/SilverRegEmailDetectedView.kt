package pch.apps.pchsweeps.mvp.view

interface SilverRegEmailDetectedView : pch.apps.pchsweeps.mvp.view.View {

    /**
     * authToken is nullable, so a success call may arrive without a token.
     */
    fun onSuccess(authToken: String?)
}
