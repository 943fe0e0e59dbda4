package pch.apps.pchsweeps.mvp.domain.services.tournament

/**
 * Declares no members, so it carries no contract of its own.
 */
interface TournamentService {

}
