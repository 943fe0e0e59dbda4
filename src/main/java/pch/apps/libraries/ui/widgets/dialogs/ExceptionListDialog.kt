/*
 * Shows a given message in a plain dialog; the popup_exceptions layout is set and its
 * exceptionDialogTV text is filled in onCreate, which runs when the dialog is first shown.
 */
package pch.apps.libraries.ui.widgets.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import pch.apps.libraries.ui.R

class ExceptionListDialog(
    context: Context,
    val message: String
):  Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popup_exceptions)
        findViewById<TextView>(R.id.exceptionDialogTV).text = message
    }
}
