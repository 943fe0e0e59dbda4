package pch.apps.pchsweeps.ui.dashboard.binder

/**
 * Receives the action of a tapped dashboard tile.
 */
interface ActionListener {
    fun action(action: String)
}
