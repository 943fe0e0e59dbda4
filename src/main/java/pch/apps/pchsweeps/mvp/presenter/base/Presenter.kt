/*
 * Contract between a presenter and its view: action status updates, running action paths by name,
 * and stopping and teardown.
 */
package pch.apps.pchsweeps.mvp.presenter.base

import pch.apps.pchsweeps.mvp.view.View

interface Presenter<T : View> {
    val view: T?
    fun onActionStatus(status: Int)
    fun executeActionPath(actionPathName: String?)
    fun stop()
    fun destroy()
}
