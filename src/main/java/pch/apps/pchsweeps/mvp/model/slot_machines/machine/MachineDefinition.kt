/*
 * Holds one slot machine's settings: grid size, image asset paths, reel and pay-line definitions,
 * and score settings, with every field nullable so any of them may be absent.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.machine

data class MachineDefinition(
    val id: Int?,
    val name: String?,
    val businessUnitId: Int?,
    val tournament: Boolean?,

    val visibleRowCount: Int?,
    val reelCount: Int?,

    val spriteSheetPath: String?,
    val spriteSheetJsonPath: String?,
    val backgroundPath: String?,
    val logoPath: String?,
    val imageNames: List<String>?,

    val reelDefinitions: List<ReelDefinition>?,
    val payLineDefinitions: List<PayLineDefinition>?,

    val startingScore: Int?,
    val maxBetPerLine: Int?,
    val scoreThreshold: Int?,
    val getCoinsAmount: Int?
)
