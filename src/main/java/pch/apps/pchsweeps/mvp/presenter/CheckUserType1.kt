/*
 * Reacts to the Boolean from the user-type check: true opens the set-password dialog of type
 * ADD_PASSWORD_FROM_SILVER, false shows the slots screen.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog
import rx.functions.Action1

internal class CheckUserType1<T>(
        private val presenter: MainActivityPresenterImpl
) : Action1<T> {

    override fun call(t: T) {
        val isSilverUser = t as Boolean
        when {
            isSilverUser -> presenter.attachedView?.showSetPasswordDialog(true, SetPasswordDialog.Types.ADD_PASSWORD_FROM_SILVER, null, null)
            else -> presenter.attachedView?.showSlotsScreen()
        }
    }
}
