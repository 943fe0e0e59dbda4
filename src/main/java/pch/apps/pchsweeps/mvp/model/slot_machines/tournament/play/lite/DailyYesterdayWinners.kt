/*
 * Holds the two winner lists, top scorers and token-earner drawing winners, which are empty by
 * default and set together through the second constructor.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite

class DailyYesterdayWinners {
        var topScorers:List<SpinResultWinner> = arrayListOf()
                /**
                 * Internal setters let only code in this module replace the lists.
                 */
                internal set
        var tokenEarnersDrawing:List<SpinResultWinner> = arrayListOf()
                internal set

        constructor()
        constructor(topScorers: List<SpinResultWinner>, tokenEarnersDrawing: List<SpinResultWinner>) {
                this.topScorers = topScorers
                this.tokenEarnersDrawing = tokenEarnersDrawing
        }
}
