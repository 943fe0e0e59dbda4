/*
 * On a failed restart, ignores the throwable and shows an unknown-error popup on the attached
 * view, if any.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.utils.cons.ERRORS

class ClearSessionOnRestartError(val presenter: SplashPresenterImpl) : Consumer<Throwable> {

    override fun accept(throwable: Throwable?) {
        presenter.attachedView?.showPopup(ERRORS.UNKNOWN_ERROR.code)

    }
}
