/*
 * Routes GenericDialogListener events to optional lambdas; on a user-initiated dismissal it runs
 * the dismiss callback first and then the dialog's onCancelCallback.
 */
package pch.apps.libraries.ui.widgets.dialogs

class GenericDialogListenerAdapter(
    val dialog: GenericDialog,
    val showCallback: (() -> Unit)?,
    val dismissCallback: ((Boolean) -> Unit)?
) : GenericDialogListener {
    override fun onShow() {
        showCallback?.invoke()
    }

    override fun onDismiss(closedByUser: Boolean) {
        dismissCallback?.invoke(closedByUser)
        if (closedByUser) {
            dialog.onCancelCallback?.invoke()
        }
    }
}
