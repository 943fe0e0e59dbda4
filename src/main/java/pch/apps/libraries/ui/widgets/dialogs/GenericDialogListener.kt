/*
 * Callbacks for a dialog being shown and dismissed, with whether the user closed it.
 */
package pch.apps.libraries.ui.widgets.dialogs

interface GenericDialogListener {
    fun onShow()
    fun onDismiss(closedByUser: Boolean)
}
