/*
 * A dialog that hosts a ValidateEmailView and connects it to the caller's callbacks. Finishing the
 * view dismisses the dialog before doneCallback runs. The view's display of dialogType and
 * subtitle, and of any stored email, is posted to run after the current view pass. setEmail works
 * both before the view exists, when the email is kept for that posted step, and afterwards, when
 * it is applied at once.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.view.View

import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener
import pch.apps.pchsweeps.R

class ValidateEmailDialog(
    context: Context,
    private val dialogType: ValidateEmailView.DialogType,
    listener: GenericDialogListener? = null,
    private val doneCallback: (() -> Unit)? = null,
    private val resendLinkCallback: (() -> Unit)? =null,
    ) : GenericDialog(
    context = context,
    listener = listener
) {
    // layout resource of the dialog
    override fun getLayoutResId(): Int = R.layout.validate_email_dialog_013e
    override fun getWidthRatio(): Float = 0.98f
    override fun getHeightRatio(): Float = 0.6f
    /**
     * Read only when the posted step runs, so set it before then or it will not show.
     */
    var subtitle: String? = null
    private var email: String? = null
    /**
     * Null until onViewCreated; until then every lookup through it is skipped by the safe calls.
     */
    private var dialogView: View? = null

    override fun onViewCreated(view: View) {
        dialogView = view
        dialogView?.findViewById<ValidateEmailView>(R.id.validateEmailDialogView)?.viewRef = view
        // Dismisses first, then calls doneCallback, so the callback runs with the dialog already
        // closing.
        dialogView?.findViewById<ValidateEmailView>(R.id.validateEmailDialogView)?.viewDoneCallback = {
            dismiss()
            doneCallback?.invoke()
        }
        dialogView?.findViewById<ValidateEmailView>(R.id.validateEmailDialogView)?.resendLinkCallback = resendLinkCallback
        // post delays showDialog and setEmail until the view's message queue runs them, reading
        // subtitle and email at that moment and not at view creation.
        dialogView?.findViewById<ValidateEmailView>(R.id.validateEmailDialogView)?.post {
            dialogView?.findViewById<ValidateEmailView>(R.id.validateEmailDialogView)?.showDialog(dialogType, subtitle)
            email?.let { email->
                dialogView?.findViewById<ValidateEmailView>(R.id.validateEmailDialogView)?.setEmail(email)
            }
        }
    }

    /**
     * Always stores the email; if the view already exists it is also pushed to the view right
     * away.
     */
    fun setEmail(email : String){
        this.email = email
        dialogView?.findViewById<ValidateEmailView>(R.id.validateEmailDialogView)?.setEmail(email)
    }

}
