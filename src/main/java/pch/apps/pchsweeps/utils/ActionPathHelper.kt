/*
 * Declares a contract for running named action paths against a presenter, with a nullable current
 * Action, a read-only current path name and a nested listener for path selection, cancel, reset
 * and completion events.
 */
package pch.apps.pchsweeps.utils

import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import rx.Observable

interface ActionPathHelper {

    val currentPathName: String?
    fun getCurrentAction(): Action?
    fun setCurrentAction(currentAction: Action?)
    fun performPathAction(pathName: String?, presenter: Presenter<*>, autoStart: Boolean, updateError: Boolean)
    /**
     * Only the first path may be null; the chain content path is required.
     */
    fun performPathAndChainAction(firstPath: String?, chainContentPath: String, presenter: Presenter<*>, autoStart: Boolean, updateError: Boolean)
    fun performCurrentPath(presenter: Presenter<*>, autoStart: Boolean, updateError: Boolean)
    fun checkPromoPath(pathName: String?, presenter: Presenter<*>)
    fun updateStatusAndExecuteActionPath(status: Int, presenter: Presenter<*>)
    fun runLoopingPath(autoStart: Boolean, presenter: Presenter<*>)
    fun performPathReset(presenter: Presenter<*>, updateError: Boolean, autoStart: Boolean)
    /**
     * Returns an RxJava 1 Observable with an unspecified element type for the given status code.
     */
    fun buildStatusObservable(status: Int): Observable<*>

    interface ActionHelperEventListener {
        fun onPathSelected(path: String)
        fun onCancel()
        fun onReset()
        fun onComplete()
    }
}
