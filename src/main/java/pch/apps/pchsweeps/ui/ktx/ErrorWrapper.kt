/*
 * Bundles an error message with the PopupGeneric to show for it, as one value.
 */
package pch.apps.pchsweeps.ui.ktx

import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric

data class ErrorWrapper(
    val message:String,
    val popup: PopupGeneric
)
