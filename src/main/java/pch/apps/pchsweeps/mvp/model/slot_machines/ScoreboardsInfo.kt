/*
 * Carries one snapshot of scoreboard data as a plain value: the user's scores and prize amounts as
 * strings, leaderboard lists of ScoreboardItem, and token and winner counts.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines

import pch.apps.libraries.slotcommons.component.ScoreboardItem

/**
 * Every list is mutable and the two yesterday lists are var, so holders can edit or replace them.
 */
data class ScoreboardsInfo(
    val userCurrentScore: String,
    val userCurrentHighScore: String,
    val userAllTimeHighScore: String,
    val currentHighScorers: MutableList<ScoreboardItem>,
    var yesterdayWinners: MutableList<ScoreboardItem>,
    var yesterdayDrawingWinners: MutableList<ScoreboardItem>,
    val allTimeHighScorers: MutableList<ScoreboardItem>,
    val todaysCashPrize: String,
    val todaysDrawingCashPrize: String,
    val yesterdaysCashPrize: String,
    val yesterdaysDrawingCashPrize: String,
    val isUserNew: Boolean,
    val tokensToEntry: Int,
    val userTournamentTokens: Int,
    val userDailyTokens: Int,
    val winnersToday: Int
)
