/*
 * Zero-argument Kotlin function that calls the fragment's onMidnightCheckup when invoked. Types 0
 * and 1 do the same, and any other type throws NullPointerException.
 */
package unnamed

import kotlin.jvm.internal.Lambda

import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment

class TilesSubscreenInvoker(
    val type: Int,
    val fragment: TilesSubscreenFragment
) : Lambda<Unit>(0),
    Function0<Unit> {
    override fun invoke() {
        when (type) {
            0 -> fragment.onMidnightCheckup()
            1 -> fragment.onMidnightCheckup()
            else -> throw NullPointerException()
        }
    }
}
