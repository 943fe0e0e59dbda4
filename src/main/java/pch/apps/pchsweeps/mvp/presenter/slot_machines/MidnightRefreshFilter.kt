/*
 * Returns true for any throwable, including null, without inspecting it.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.functions.Func1

object MidnightRefreshFilter : Func1<Throwable, Boolean> {
    override fun call(err: Throwable?): Boolean = true
}
