/*
 * Tournament setup with a name, a platform and a prize list; gameId is typed Any?, so it accepts
 * any value.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament

data class TournamentDefinition(
	val id: Long?,
	val name: String?,
	val gameId: Any?,
	val platform: Long?,
	val prizes: List<PrizeDefinition>?,
)
