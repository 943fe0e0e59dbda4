/*
 * Ignores its Boolean input and returns the promo value given at construction.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func1

class PromoValueFunc(private val value: String): Func1<Any?, Any?> {
    override fun call(p1: Any?): Any {
        p1 as Boolean?
        return value
    }
}
