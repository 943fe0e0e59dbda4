/*
 * Logs the user out when the incoming Boolean is true and then emits true; when it is false, it
 * emits false at once without touching the session.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl

import rx.Single
import rx.functions.Func0
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousSingle

internal class LogOutIfNeededMapper(
    private val presenter: SetPasswordPresenterImpl
) : Func1<Any?, Single<Boolean>> {
    override fun call(shouldLogOut: Any?): Single<Boolean> {
        val shouldLogOut = shouldLogOut as Boolean

        return if (shouldLogOut) {
            (presenter.mSessionService as SessionServiceImpl).logout().toSingle(object : Func0<Boolean> {
                override fun call(): Boolean {
                    return shouldLogOut
                }
            })
        } else {
            ScalarSynchronousSingle.create(shouldLogOut)
        }
    }
}
