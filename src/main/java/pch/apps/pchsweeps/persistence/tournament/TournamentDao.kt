package pch.apps.pchsweeps.persistence.tournament

/**
 * Data Access Object for the persistence layer that gets info about the tournaments
 */
interface TournamentDao {

}
