/*
 * On completion, toggles password visibility in the attached view; with no view attached, nothing
 * happens.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action0

internal class TogglePasswordVisibilityAction(
    private val presenter: SetPasswordPresenterImpl
) : Action0 {
    override fun call() {
        presenter.attachedView?.togglePasswordVisibility()
    }
}
