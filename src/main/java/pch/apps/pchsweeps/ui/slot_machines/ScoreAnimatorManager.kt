/*
 * Declares what a slot machine score animator must provide: score and pay-line lookups, resource
 * ID resolution, animation start, skip, cancel and finish controls, and an after-spin callback.
 */
package pch.apps.pchsweeps.ui.slot_machines

import pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model.AfterSpinType
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.PayLineDefinition

interface ScoreAnimatorManager {

    fun getScore(): Int?
    fun getPayLines(): List<PayLineDefinition>
    fun getResourceId(type: String?, name: String?): Int?
    fun startScoreAnimation()
    fun skipAnimation()
    fun cancelAnimation()
    fun finishAnimation()
    fun getNextRemainingSpinNumber(): Int
    fun setAfterSpinListener(afterSpinListener: (AfterSpinType) -> Unit)
}
