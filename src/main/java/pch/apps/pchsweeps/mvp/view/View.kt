package pch.apps.pchsweeps.mvp.view

/**
 * Interface that all MVP [View]s should implement.
 */
interface View {

    fun showMessage(messageId: Int)

    /**
     * action is non-null, so every dialog must be given a callback, and title is a resource id.
     */
    fun showDialog(title: Int, text: String, action: () -> Unit)

}
