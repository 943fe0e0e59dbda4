/*
 * Packs three String values into a Triple; a null or non-String value throws on the cast.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func3

object VipGateZipper: Func3<Any?, Any?, Any?, Any?>{
    override fun call(p1: Any?, p2: Any?, p3: Any?): Any {
        return Triple(p1 as String, p2 as String, p3 as String)
    }
}
