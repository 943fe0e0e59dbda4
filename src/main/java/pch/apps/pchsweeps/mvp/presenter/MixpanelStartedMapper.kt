/*
 * Turns any throwable into the value true, discarding the error without logging it.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func1

object MixpanelStartedMapper : Func1<Throwable, Any> {
    override fun call(throwable: Throwable) = true
}
