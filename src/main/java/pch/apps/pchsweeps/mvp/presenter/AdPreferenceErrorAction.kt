/*
 * Error path for ad preferences URL generation: logs the throwable, closes the dialog and shows
 * the generic unknown-error message code, if a view is attached.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.utils.cons.ERRORS

import rx.functions.Action1

import timber.log.Timber

class AdPreferenceErrorAction(private val presenter: MainActivityPresenterImpl) : Action1<Throwable> {
    override fun call(e: Throwable) {
        Timber.e(e, "Ad Preferences url couldn't be generated. Check if Truste is working or not!")
        presenter.attachedView?.dismissDialog()
        presenter.attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
    }
}
