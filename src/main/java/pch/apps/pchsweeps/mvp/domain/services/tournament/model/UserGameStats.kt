package pch.apps.pchsweeps.mvp.domain.services.tournament.model

/**
 * The player's tournament standing from slots/tournament/user/stats, with missing values as 0.
 */
class UserGameStats {
    var allTimeHighScore: Int = 0
    var dailyHighScore: Int = 0
    var spin: Int = 0
    var spinsRemaining: Int = 0
    var roundNumber: Int = 0
    var roundScore: Int = 0
    var tournamentScore: Int = 0
    var tokens: Int = 0
    var dailyTokens: Int = 0
    var completedToday: Int = 0
    var playLimit: Int = 0
}
