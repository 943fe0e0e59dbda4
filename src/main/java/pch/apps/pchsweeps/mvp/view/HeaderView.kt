package pch.apps.pchsweeps.mvp.view

interface HeaderView : View {

    /**
     * All four header parts are non-null strings, so every caller must supply each one.
     */
    fun setHeaderText(title: String, amount: String, subTitle: String, denomination: String)

}
