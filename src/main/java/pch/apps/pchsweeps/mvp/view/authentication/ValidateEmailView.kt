/*
 * Drives the email validation screen: a typed dialog with a title, the verifying state and a
 * resend prompt.
 */
package pch.apps.pchsweeps.mvp.view.authentication

import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.ui.authentication.ValidateEmailView.DialogType

interface ValidateEmailView : View {
    fun showDialog(dialogType: DialogType?, title: String?)
    fun setVerifying(verifying: Boolean)
    fun showResendPrompt()
}
