/*
 * Mutable holder for the outcome of one spin, as emitted by submitSpinRequest: reel stops, pay
 * lines, winnings, the winner lists, the player's updated stats and an optional instant prize.
 * Every field except bonusTriggered starts as null, so readers must handle absent values.
 * bonusTriggered starts as false.
 */
package pch.apps.pchsweeps.mvp.domain.services.tournament.model

import pch.apps.pchsweeps.mvp.model.slot_machines.machine.ReelDefinition
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.PayLineResult
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner

class SpinResult {
    var reelPositions: List<Int>? = null
    var payLines: List<PayLineResult>? = null
    var betMultiplier: Int? = null
    var reels: List<ReelDefinition>? = null
    var spinCost: Int? = null
    var lineCount: Int? = null
    var coinsWon: Int? = null
    var bonusMultiplier: Int? = null
    var freeSpins: Int? = null
    var jackpotWin: Int? = null
    var tokensWon: Int? = null
    var entriesWon: Int? = null
    var extraMultiplier: Int? = null
    var topWinners: List<SpinResultWinner>? = null
    var midWinners: List<SpinResultWinner>? = null
    var lowWinners: List<SpinResultWinner>? = null
    var bonusWinners: List<SpinResultWinner>? = null
    var timestamp: Long? = null
    var gameStats: UserGameStats? = null
    var prize: Prize? = null

    var bonusTriggered = false

    /**
     * Only instaWinIconUrl must be supplied and is fixed once built. isClaimed starts false and,
     * like the other properties, can be changed later, for example after the prize is claimed.
     */
    data class Prize(
        var value: Int?,
        var isCashReward: Boolean?,
        var claimCode: String?,
        val instaWinIconUrl: String,
        var isClaimed: Boolean = false,
        var spriteIconName: String = ""
    )
}
