/*
 * Turns any error into 5, the same default MopubRenderTimeoutMapper gives a missing render
 * timeout.
 */
package pch.apps.pchsweeps.controllers

import rx.functions.Func1

class MopubRenderTimeoutFallback : Func1<Throwable, Int> {
    override fun call(ex: Throwable?): Int? = 5

    companion object {
        @JvmField
        val instance = MopubRenderTimeoutFallback()
    }
}
