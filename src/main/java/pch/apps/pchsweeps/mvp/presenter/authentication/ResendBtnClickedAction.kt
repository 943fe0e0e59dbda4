/*
 * Success callback for a resend. A true result clears the view's verifying state, while false or
 * null goes to the presenter's showFailure.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import rx.functions.Action1

class ResendBtnClickedAction(val presenter: ValidateEmailViewPresenterImpl) : Action1<Boolean?> {
    override fun call(result: Boolean?) {
        if (result == true) presenter
							.attachedView
							?.setVerifying(false)
        else presenter.showFailure()
    }
}
