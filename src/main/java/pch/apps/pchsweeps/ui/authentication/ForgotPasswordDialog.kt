/*
 * Password reset dialog that gives GenericDialog its layout and size ratios. Once the view exists,
 * it hides the header's ad preferences and hands itself and the email to the forgot-password view.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.view.View

import kotlinx.android.synthetic.main.layout_forgot_password_dialog.view.*

import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.pchsweeps.R

class ForgotPasswordDialog(context: Context, private val email: String) :
    GenericDialog(context) {
    override fun getWidthRatio() = 0.98F
    override fun getHeightRatio() = 0.95F
    override fun getLayoutResId() = R.layout.layout_forgot_password_dialog

    override fun onViewCreated(view: View) {

        with(view) {
            headerView.setAdPreferencesVisible(false)
            forgotPasswordView.bindDialog(this@ForgotPasswordDialog, email)
        }
    }
}
