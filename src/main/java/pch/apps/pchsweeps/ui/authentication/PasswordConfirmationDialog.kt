/*
 * Shows a form dialog with the email field prefilled; submit reads the password field and passes
 * its text to passwordListener, and showPasswordError marks that field with a login error message.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import pch.apps.libraries.ui.widgets.animations.AnimatedButton
import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.common.PchFormTextInputLayout

class PasswordConfirmationDialog(
    context: Context,
    private val email: String,
    private val passwordListener: ((password: String) -> Unit)
) : GenericDialog(context) {
    /**
     * Set in onViewCreated; calling showPasswordError before the view exists throws, since the
     * lateinit is still unset.
     */
    private lateinit var formView: View

    override fun onViewCreated(view: View) {
        formView = view
        view.findViewById<TextInputEditText>(R.id.editTextEmail)!!.setText(email)
        // An empty field still calls the listener with an empty string; only a null text skips it.
        view.findViewById<AnimatedButton>(R.id.btnSubmit)!!.setOnClickListener {
            (formView.findViewById<TextInputEditText>(R.id.editTextPassword)!!).getText()?.toString()?.let { password: String ->
                passwordListener(password)
            }
        }
    }

    override fun getLayoutResId(): Int = R.layout.dialog_password_confirmation

    override fun getWidthRatio(): Float = 0.98f

    override fun getHeightRatio(): Float = 0.95f

    fun showPasswordError() {
        formView.findViewById<PchFormTextInputLayout>(R.id.inputLayoutPassword)!!.apply {
            error = this@PasswordConfirmationDialog.context.resources.getString(R.string.dialog_forgot_password_invalid_login)
        }
    }
}
