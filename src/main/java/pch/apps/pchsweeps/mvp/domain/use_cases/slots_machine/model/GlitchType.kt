package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model

/**
 * Types of glitches that could occur at slot machine initialization process
 */
enum class GlitchType {
    /**
     * NONE is the default glitchType in MachineInitData.
     */
    WRONG_SPIN, WRONG_ROUND, WRONG_TOURNAMENT, GENERIC_ERROR, NONE
}
