/*
 * Carries the data to set up a slot machine: a services result, pay lines keyed by integer,
 * animation types, strings, and nested tournament and round info. Every field has a default, so a
 * partial object can be built; glitchType defaults to NONE and the other top-level fields default
 * to null.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.slots_machine.model

import pch.apps.pchsweeps.mvp.model.slot_machines.SlotMachineServicesResult
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.PayLineDefinition

class MachineInitData(
        /**
         * Services result data
         */
        val servicesResult: SlotMachineServicesResult? = null,
        /**
         * Pay line definition map
         */
        val payLines: Map<Int, PayLineDefinition>? = null,
        /**
         * Glitch type data
         */
        val glitchType: GlitchType = GlitchType.NONE,
        /**
         * Animation types
         */
        val animationTypes: List<AnimationType>? = null,
        /**
         * Some data of the machine
         */
        val strings: List<String>? = null,
        /**
         * Tournament info data
         */
        val tournamentInfo: TournamentInfo? = null,
        /**
         * Round info data
         */
        val roundInfo: RoundInfo? = null) {
    /**
     * Tournament values default to a tournamentID of -1, counts and multipliers of 0, and sweeps
     * entry off.
     */
    data class TournamentInfo(
            val tournamentID: Int = -1,
            val tournamentTokenMultiplier: Int = 0,
            val tournamentScore: Int = 0,
            val tournamentTokens: Int = 0,
            val tournamentDailyTokens: Int = 0,
            val dailyLimit: Int = 0,
            val completedToday: Int = 0,
            val numOfWinners: Int = 0,
            val sweepsEntryEnabled: Boolean = false)

    /**
     * Round values default to a round of -1, with counters, scores and the multiplier at 0.
     */
    data class RoundInfo(
            val round: Int = -1,
            val roundScore: Int = 0,
            val roundNumber: Int = 0,
            val spinCounter: Int = 0,
            val remainingSpinsNumber: Int = 0,
            val rules: String = "",
            val facts: String = "",
            val roundTokenMultiplier: Int = 0)
}
