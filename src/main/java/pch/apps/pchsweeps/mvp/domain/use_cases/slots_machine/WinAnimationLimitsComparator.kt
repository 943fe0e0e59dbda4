/*
 * Orders AnimationType items ascending by value, letting the slot machine init list win animations
 * from lowest to highest threshold.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine

import java.util.Comparator

import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AnimationType

object WinAnimationLimitsComparator : Comparator<AnimationType> {
    override fun compare(o1: AnimationType, o2: AnimationType): Int {
        return when {
            o1.value < o2.value -> -1
            o1.value > o2.value -> 1
            else -> 0
        }
    }
}
