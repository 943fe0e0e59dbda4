/*
 * Pairs an animation kind with an integer value and maps the kind to a fixed index.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model

class AnimationType(
    val animationType: AnimationTypes,
    val value: Int
) {
    /**
     * The index order differs from the enum order: for example, EPIC gives 1 and AWESOME gives 2.
     */
    fun index(): Int {
        return when (animationType) {
            AnimationTypes.GREAT -> 0
            AnimationTypes.AWESOME -> 2
            AnimationTypes.BIG -> 3
            AnimationTypes.EPIC -> 1
        }
    }

    enum class AnimationTypes {
        GREAT, AWESOME, BIG, EPIC
    }
}
