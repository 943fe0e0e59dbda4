/*
 * Builds PopupGeneric dialogs with an icon, a title, a subtitle and one button. Pressing the
 * button dismisses the popup and then runs a caller callback, and the close button is hidden.
 */
package pch.apps.libraries.ui.widgets.dialogs

import android.content.Context
import androidx.core.content.ContextCompat
import pch.apps.libraries.ui.R

object BasicDialogFactory {
    fun createBasicDialog(
        context: Context,
        title: String,
        subTitle: String
    ): PopupGeneric {
        // This variant uses the ui_ok label, the icon_alert drawable and a no-op callback, so
        // pressing the button only dismisses the popup.
        val buttonLabel = context.getString(R.string.ui_ok)
        return createBasicDialogWithCallback(
            context, title, subTitle,
            R.drawable.icon_alert,
            buttonLabel,
        ) { }
    }

    fun createBasicDialogWithCallback(
        context: Context,
        title: String,
        subTitle: String,
        iconDrawable: Int,
        buttonLabel: String,
        callback: () -> Unit,
    ): PopupGeneric {
        return PopupGeneric(
            context,
            title, subTitle,
            buttonLabel
        ).apply {
            icon = ContextCompat.getDrawable(
                this.context, iconDrawable
            )
            refreshIcon()

            setListener{ event ->
                if (event == 2) {
                    // Only event 2 reacts. It dismisses first, then runs the callback.
                    dismiss()
                    callback()
                }
            }
            hideCloseButton = true
        }
    }
}
