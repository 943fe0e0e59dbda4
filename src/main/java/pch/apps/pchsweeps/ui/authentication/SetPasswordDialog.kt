/*
 * Hosts a SetPasswordView for one of the Types: setAddPasswordType stores the type and shows the
 * dialog, and onViewCreated then binds the view with that type, any passwords set beforehand and
 * setPasswordListener. Unless another listener is passed, dismissal with a true flag is forwarded
 * to setPasswordListener.onConfirmed. Readiness is reported from the dismissible flag, which
 * starts false.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.view.View
import kotlin.Pair
import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.libraries.ui.widgets.dialogs.GenericDialogListener
import pch.apps.pchsweeps.R

class SetPasswordDialog(
    context: Context,
    private val setPasswordListener: ModalListener,
    genericDialogListener: GenericDialogListener = object : GenericDialogListener {
        private val modalListener: ModalListener = setPasswordListener
        override fun onDismiss(dismissed: Boolean) {
            if (dismissed) {
                modalListener.onConfirmed()
            }
        }

        override fun onShow() = Unit
    }
) : GenericDialog(context, genericDialogListener) {

    enum class Types {
        ADD_PASSWORD_FROM_SILVER,
        FORGOT_PASSWORD
    }
    interface ModalListener {
        fun onTypeSelected(type: Types)
        fun onConfirmed()
    }
    var dismissible = false

    // Must be set through setAddPasswordType before onViewCreated binds the view; reading it unset
    // throws.
    private lateinit var addPasswordType: Types
    var passwords: Pair<String, String>? = null

    override fun isReady(): Boolean {
        return dismissible
    }

    override fun onViewCreated(view: View) {
        view.findViewById<HeaderView>(R.id.headerView)!!.setAdPreferencesVisible(false)

        view.findViewById<SetPasswordView>(R.id.setPasswordView)!!.bind(addPasswordType, passwords, setPasswordListener)
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_set_password
    }

    override fun getWidthRatio(): Float {
        return 0.98f
    }

    override fun getHeightRatio(): Float {
        return 0.95f
    }

    fun setAddPasswordType(type: Types) {
        this.addPasswordType = type
        super.show()
    }
}
