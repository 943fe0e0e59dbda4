package pch.apps.libraries.ui.drop_down

/**
 * Marks a fragment shown as a drop-down below the navigation bar.
 */
interface DropDown {
    fun close()
}
