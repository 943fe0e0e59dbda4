/*
 * Shows a dialog at 95% width that passes a stored email to its inner view when that view is
 * created.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.view.View

import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import pch.apps.pchsweeps.R

class SilverRegEmailDetectedDialog(context: Context) : GenericDialog(context) {

	var email: String = ""

	override fun getWidthRatio(): Float {
		return .95f
	}

	override fun getHeightRatio(): Float {
		return -1f
	}

	override fun onViewCreated(view: View) {
		// The `!!` throws if the dialog layout lacks either view.
		view.findViewById<HeaderView>(R.id.headerView)!!.setAdPreferencesVisible(false)
		view.findViewById<SilverRegEmailDetectedView>(R.id.silverRegEmailDetectedView)!!.bindDialog(this, email)
	}

	override fun getLayoutResId(): Int {
		return R.layout.dialog_silver_reg_email_detected
	}

	fun updateEmail(email: String) {
		// The email is set before showing so that onViewCreated binds the new value.
		this.email = email
		super.show()
	}
}
