/*
 * Error callback for the permissions dialog stream; it only logs the throwable through Timber.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1
import timber.log.Timber

class PermissionsDialogErrorAction : Action1<Any> {

    override fun call(`object`: Any) {
        val error = `object` as Throwable
        Timber.e(error, "There was an error while processing permissions dialog event!")
    }

}
