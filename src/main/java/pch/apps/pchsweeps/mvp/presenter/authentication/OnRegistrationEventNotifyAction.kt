/*
 * Error callback that only logs the received throwable through Timber with a fixed message; it
 * does not rethrow it or update any view.
 */
package pch.apps.pchsweeps.mvp.presenter.authentication

import rx.functions.Action1
import timber.log.Timber

class OnRegistrationEventNotifyAction : Action1<Throwable>

{
    override fun call(throwable: Throwable) {
        Timber.e(throwable, "Error trying to send Leanplum event for MiniRegUpgrade")
    }
}
