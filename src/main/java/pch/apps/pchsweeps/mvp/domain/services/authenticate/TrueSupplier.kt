/*
 * Supplies Boolean true as the result of an RxJava 1 Func0 callback.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import rx.functions.Func0

internal object TrueSupplier : Func0<Any> {
    override fun call(): Any {
        return true
    }
}
