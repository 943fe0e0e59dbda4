/*
 * Declares the presenter calls for the password dialog, one for each user action, for a presenter
 * bound to SetPasswordView.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SetPasswordView
import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog

/**
 * Presenter for SetPasswordView: sets, adds or resets the user's password.
 */
interface SetPasswordPresenter : Presenter<SetPasswordView> {
    /**
     * Receives both typed password entries unchanged; access code and gmt may be null.
     */
    fun setPassword(type: SetPasswordDialog.Types, password: String, password2: String, accessCode: String?, gmt: String?)
    fun onLogUpgradeSilverLaunch(type: SetPasswordDialog.Types)
    fun getForgottenPassword()
}
