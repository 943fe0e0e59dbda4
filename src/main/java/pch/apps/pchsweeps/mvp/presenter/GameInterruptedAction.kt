/*
 * Runs when a game exits early: closes the presenter's dialog, if a view is attached, and logs a
 * debug line.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action0

import timber.log.Timber

class GameInterruptedAction(private val presenter: MainActivityPresenterImpl) : Action0 {
    override fun call() {
        presenter.attachedView?.dismissDialog()
        Timber.d("Exiting Game abruptly")
    }
}
