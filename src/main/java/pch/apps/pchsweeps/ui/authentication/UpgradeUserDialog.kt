/*
 * A dialog that upgrades a user's registration by having an AuthenticationWrapperView build the
 * matching form. The constructor accepts only four required levels and throws for any other. When
 * the view is created, the wrapper gets a forgot-password handler that opens ForgotPasswordDialog
 * with the typed email. The wrapper then creates the form, the dialog's cancel action is tied to
 * that form, and the header state comes from showAdPreferences and visibleOnStart, which must be
 * set before that point.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.view.View

import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase

class UpgradeUserDialog(
    context: Context,
    private val currentPermission: UserTypePermission,
    private var requiredPermission: UserTypePermission,
    onShow: (() -> Unit)? = null,
    onDismiss: ((Boolean) -> Unit)? = null,
    private val firstStepOfTwo: Boolean = false,
    private val onFormShown: ((name: String) -> Unit)? = null,
    eventSource: RegistrationEventsUseCase.EventSource
) : GenericDialog(context, null, if (firstStepOfTwo) R.style.upgrade_signed_user_dialog_00e0 else null) {
    // layout resource of the dialog
    override fun getLayoutResId(): Int = R.layout.upgrade_user_dialog_003b
    override fun getWidthRatio() = 0.98f
    override fun getHeightRatio() = 0.95f
    /**
     * Can be set only through setInstantWin and is read once, when the form is created.
     */
    private var instantWin: Boolean = false
    var showAdPreferences: Boolean = false
    var visibleOnStart: Boolean = false
    private val eventSource: RegistrationEventsUseCase.EventSource = eventSource

    init {
        // Stays null until onViewCreated ties cancelling to the created form; if createFormView
        // returns null, cancelling does nothing.
        onCancelCallback = null
        listener = object : GenericDialogListener {
            override fun onShow() {
                onShow?.invoke()
            }

            override fun onDismiss(isCausedByUSer: Boolean) {
                onDismiss?.invoke(isCausedByUSer)
            }
        }
        // MINI_TO_FULL_REG_GOLD_LIMBO is not in this list, so it throws here; the current level is
        // not checked at all.
        if (requiredPermission != UserTypePermission.MINI_REG &&
            requiredPermission != UserTypePermission.MINI_REG_PLUS &&
            requiredPermission != UserTypePermission.FULL_REG_SILVER &&
            requiredPermission != UserTypePermission.FULL_REG_GOLD) {
            throw IllegalArgumentException(
                "UserTypePermission $requiredPermission not supported. " +
                        "Must be MINI_REG, MINI_REG_PLUS, FULL_REG_SILVER, FULL_REG_GOLD")
        }
    }

    override fun onViewCreated(view: View) {
        // The forgot-password handler is installed on the wrapper before the form is created, and
        // then createFormView receives MINI_REG_PLUS in place of the required level when this is
        // the first of two steps.
        view.findViewById<AuthenticationWrapperView>(R.id.authenticationWrapperView)!!.apply {
            setOnForgotPasswordListener { email ->
                ForgotPasswordDialog(this@UpgradeUserDialog.context, email).show()
            }
        }.createFormView(currentPermission, if (firstStepOfTwo) UserTypePermission.MINI_REG_PLUS else requiredPermission,
            instantWin,firstStepOfTwo, onFormShown, eventSource).also { formView->
            onCancelCallback =  {
                formView?.cancelSaveWithCheckbox()
            }
        }

        // Header state is applied after the form exists, using the two flags exactly as they stand
        // at view creation.
        view.findViewById<AuthenticationWrapperView>(R.id.authenticationWrapperView)!!.apply {
            setHeaderState(this@UpgradeUserDialog.showAdPreferences, this@UpgradeUserDialog.visibleOnStart)
        }
    }


    /**
     * Stores the flag and then calls show(), so the value is in place before any form that
     * onViewCreated builds from it.
     */
    fun setInstantWin(instantWin: Boolean) {
        this.instantWin = instantWin
        show()
    }

    interface ForgotPasswordListener {
        fun onForgotPasswordClicked(email: String)
    }

}
