/*
 * One prize rule: a prize type and amount tied to a winner type and position.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament

data class PrizeDefinition(
	val id: Long,
	val prizeType: Long,
	val prizeAmount: Long,
	val winnerType: Long,
	val winnerPosition: Long,
)
