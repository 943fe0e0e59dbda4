package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func1

/**
 * Unlike LogErrorCriticalFunc, the argument is neither cast nor checked.
 */
object PromoDeepLinkErrorIgnore: Func1<Any?, Any?> {
    override fun call(p1: Any?): Any {
        // The error is swallowed and reported as handled
        return true
    }
}
