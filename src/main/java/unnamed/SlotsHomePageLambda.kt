/*
 * Both kinds reload the slots by passing the owner, which must be a SlotsHomePageFragment, to the
 * static reloadSlots, and then return Unit. Any other kind throws NullPointerException.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment

class SlotsHomePageLambda(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> {
                SlotsHomePageFragment.reloadSlots(`$owner` as SlotsHomePageFragment)
                return Unit
            }
            1 -> {
                SlotsHomePageFragment.reloadSlots(`$owner` as SlotsHomePageFragment)
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
