/*
 * Sets a path's status as a map step: it writes the status onto the emitted AppLoadManager and
 * passes the same manager downstream.
 */
package pch.apps.pchsweeps.utils

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.functions.Func1

@Suppress("TooManyFunctions")
class SetPathStatusObservable internal constructor(
    private val impl: ActionPathHelperImpl,
    private val pathName: String,
    private val status: Int
) : Func1<AppLoadManager, AppLoadManager> {
    override fun call(appLoadManager: AppLoadManager): AppLoadManager {
        impl.setPathStatus(pathName, status, appLoadManager)
        // The same instance is returned, so later steps see the status change.
        return appLoadManager
    }
}
