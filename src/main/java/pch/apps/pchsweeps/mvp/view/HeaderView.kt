package pch.apps.pchsweeps.mvp.view

interface HeaderView : View {

    /**
     * The four link URLs: terms of use, privacy policy, ad preferences and do-not-sell.
     */
    fun setHeaderText(termsOfUseUrl: String?, privacyPolicyUrl: String?, adPreferencesUrl: String?, doNotSellUrl: String?)

}
