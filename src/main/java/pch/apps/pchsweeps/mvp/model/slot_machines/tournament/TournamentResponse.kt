/*
 * Tournament reply carrying an error code and description, a host, a cached flag and the
 * tournament definition, all nullable.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament

data class TournamentResponse(
	val errorCode: Long?,
	val errorDescription: String?,
	val host: String?,
	val cached: Boolean?,
	val tournament: TournamentDefinition?,
)
