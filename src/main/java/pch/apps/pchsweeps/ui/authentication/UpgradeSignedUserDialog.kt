/*
 * A dialog that shows a registration upgrade form to a user who is already signed in. It builds a
 * short mini-reg-plus form or a full registration form, depending on the permission level
 * required. The constructor checks the permission pair and throws IllegalArgumentException for any
 * pair it does not support. The public fields instantWin, showAdPreferences and fieldValues are
 * only copied into the form inside onViewCreated, so callers must set them before the view is
 * created. onViewCreated also reports the form's class name through onFormShown and makes the
 * dialog's cancel action call that form's cancelSaveWithCheckbox.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.model.FieldCode
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase

class UpgradeSignedUserDialog(
    context: Context,
    private val currentPermission: UserTypePermission,
    private var requiredPermission: UserTypePermission,
    onShow: (() -> Unit)? = null,
    onDismiss: ((Boolean) -> Unit)? = null,
    private val firstStepOfTwo: Boolean = false,
    alternateStyle: Boolean = false,
    // dialog theme style resources
    style: Int? = if (firstStepOfTwo) R.style.upgrade_signed_user_dialog_00e0 else if (alternateStyle) R.style.upgrade_signed_user_dialog_00e1 else null,
    private val onFormShown: ((name: String) -> Unit)? = null,
    private val eventSource: RegistrationEventsUseCase.EventSource
) : GenericDialog(context, null, style) {
    // layout resource of the dialog
    override fun getLayoutResId(): Int = R.layout.upgrade_signed_user_dialog_003a
    override fun getWidthRatio() = 0.98f
    override fun getHeightRatio() = 0.95f
    /**
     * These three values are read only when onViewCreated builds the form, so changing them
     * afterwards does not reach a form that is already shown.
     */
    var instantWin: Boolean = false
    var showAdPreferences: Boolean = false
    var fieldValues: Map<FieldCode, Any>? = null

    init {
        // No cancel action exists until onViewCreated builds a form and replaces this with a call
        // to the form's cancelSaveWithCheckbox.
        onCancelCallback = null
        // Forwards show and dismiss events to the optional lambdas; the dismiss flag is passed
        // through unchanged.
        listener = object : GenericDialogListener {
            override fun onShow() {
                onShow?.invoke()
            }

            override fun onDismiss(isCausedByUSer: Boolean) {
                onDismiss?.invoke(isCausedByUSer)
            }
        }
        // Only these five levels have a form below, so any other level, for example GUEST, is
        // rejected here.
        if (requiredPermission != UserTypePermission.MINI_REG &&
            requiredPermission != UserTypePermission.MINI_REG_PLUS &&
            requiredPermission != UserTypePermission.FULL_REG_SILVER &&
            requiredPermission != UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO &&
            requiredPermission != UserTypePermission.FULL_REG_GOLD) {
            throw IllegalArgumentException(
                "Required Permissions: ${requiredPermission.name} not supported. " +
                        "Must be MINI_REG, MINI_REG_PLUS, FULL_REG_SILVER, MINI_TO_FULL_REG_GOLD_LIMBO, FULL_REG_GOLD"
            )
        } else if (currentPermission == UserTypePermission.GUEST) {
            // Upgrading requires a signed user, so a GUEST current level is refused even when the
            // required level is valid.
            throw IllegalArgumentException(
                "Current User Permissions: ${currentPermission.name} not supported. " +
                        "Upgrades can take place only for already signed users."
            )
        } else if (currentPermission.includes(requiredPermission)) {
            // Refuses a request that the current level already satisfies, as judged by includes,
            // so the dialog is never opened for an upgrade with nothing to gain.
            throw IllegalArgumentException(
                "Current User Type Permission: ${currentPermission.name} is greater than the " +
                    "Permissions Required: ${requiredPermission.name}. "
            )
        }
    }

   override fun onViewCreated(view: View) {
       // For the first of two steps, the required level is overwritten with MINI_REG_PLUS, so a
       // FULL_REG_GOLD request still shows the mini form first.
       requiredPermission = if (firstStepOfTwo)
           UserTypePermission.MINI_REG_PLUS else requiredPermission
       val formView = when (requiredPermission) {
           UserTypePermission.MINI_REG,
           UserTypePermission.MINI_REG_PLUS -> {
               MiniRegPlusUpgradeFormView(context).apply {
                   this.isFirstStepOfTwo = this@UpgradeSignedUserDialog.firstStepOfTwo
                   this.showAdPreferences = this@UpgradeSignedUserDialog.showAdPreferences
                   onFormShown?.invoke(MiniRegPlusUpgradeFormView::class.java.name)
                   eventSource?.let { this.source = it }
                   this@UpgradeSignedUserDialog.onCancelCallback = { cancelSaveWithCheckbox() }
               }
           }
          UserTypePermission.FULL_REG_SILVER,
          UserTypePermission.FULL_REG_GOLD,
          UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO -> {
              FullRegistrationFormView(context).apply {
                  // A PASSWORD entry in fieldValues prefills the full form and must hold a String,
                  // or the cast throws.
                  this@UpgradeSignedUserDialog.fieldValues?.get(FieldCode.PASSWORD)?.let { this.userPassword = it as String }
                  this.instantWin = this@UpgradeSignedUserDialog.instantWin
                  this.showAdPreferences = this@UpgradeSignedUserDialog.showAdPreferences
                  onFormShown?.invoke(FullRegistrationFormView::class.java.name)
                  this.source = this@UpgradeSignedUserDialog.eventSource
                  this@UpgradeSignedUserDialog.onCancelCallback = { cancelSaveWithCheckbox() }
              }
          }
           else -> null
        }

      if (formView != null) {
          // The layout must contain a FrameLayout with id root, or the !! throws when the view is
          // created.
          view.findViewById<FrameLayout>(R.id.root)!!.apply {
              formView?.let { addView(it) }
          }
      }

    }
}
