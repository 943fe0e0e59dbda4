package pch.apps.pchsweeps.utils

/**
 * The app's loading dialog: shown at once or after a delay, and dismissed.
 */
interface PCHAppProgressDialog {
    fun showDelayed(delayMillis: Long)
    fun show()
    fun dismiss()
}
