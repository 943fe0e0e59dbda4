/*
 * Tournament-totals page. updateContent fills the current score, the formatted token count, the
 * token-earner progress indicator, and a DoubleScoreBoxView that holds the high score, the leaders
 * and a subtitle that depends on the winner count. When BottomSliderViewPager opens its menu
 * state, onMenuStateChanged schedules the score box animation three seconds ahead.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.content.Context
import android.widget.TextView
import java.util.Calendar
import pch.apps.libraries.slotcommons.component.DoubleScoreBoxView
import pch.apps.libraries.slotcommons.component.ScoreboardItem
import pch.apps.libraries.slotcommons.component.token_earner.TokenEarnerLayout
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.R

class TournamentTotalsView(context: Context) : BottomSliderContentView(context) {

    override val layoutId get() = R.layout.tournament_totals_view_0115

    /**
     * Lets child views draw outside this view's bounds.
     */
    init {
        clipChildren = false
    }

    fun updateContent(isPlayButtonEnabled: Boolean,
                      score: String,
                      currentTokens : Int,
                      tokenTrigger: Int,
                      highScore: String,
                      leaders: MutableList<ScoreboardItem>,
                      tournamentWinners: Int,
                      dailyCashPrize: String,
                      nightlyDrawingCashPrize: String,
                      tournamentProgress: Int) {
        setupPlayButton(isPlayButtonEnabled)
        val currentTournamentScoreView = findViewById<TextView>(R.id.currentScoreValue)!!
        currentTournamentScoreView.text = score
        val formattedTokens = StringUtils.formatNumber(currentTokens.toLong())
        val currentTokensView = findViewById<TextView>(R.id.currentTokensValue)!!
        currentTokensView.text = formattedTokens
        findViewById<DoubleScoreBoxView>(R.id.allScoreContainer)!!.setFirstScore(highScore)
        val subtitle : String
        val secondHeader : String
        // More than one winner selects a subtitle that embeds the winner count as text plus the
        // prize, a different second header and the today-only label. For example, 3 winners
        // formats "3" into the subtitle, while 1 or 0 uses the subtitle with only the prize.
        if (tournamentWinners > 1) {
            subtitle = context.getString(R.string.tournament_totals_view_0312,
                    "$tournamentWinners", dailyCashPrize)
            secondHeader = resources.getString(R.string.tournament_totals_view_0301)
            findViewById<DoubleScoreBoxView>(R.id.allScoreContainer)!!.showTodayOnlyLabel()
        } else {
            subtitle = context.getString(R.string.tournament_totals_view_0311, dailyCashPrize)
            secondHeader = resources.getString(R.string.tournament_totals_view_02ff)
        }
        findViewById<DoubleScoreBoxView>(R.id.allScoreContainer)!!.setSubtitle(subtitle)
        findViewById<DoubleScoreBoxView>(R.id.allScoreContainer)!!.setSecondHeaderAndData(secondHeader, leaders)
        // The indicator gets the tournament progress, the token trigger and the nightly drawing
        // prize; currentTokens only feeds the text field above.
        val tokenEarnLayout = findViewById<TokenEarnerLayout>(R.id.tokenEarnerIndicator)!!
        tokenEarnLayout.setTokenProgress(tournamentProgress, tokenTrigger, nightlyDrawingCashPrize)
    }

    /**
     * On open, schedules the box animation to start 3000 ms from now, with 3000 as the second
     * argument. Closing makes no call here.
     */
    override fun onMenuStateChanged(isOpen: Boolean) {
        if (isOpen) {
            val tournamentStartDate = Calendar.getInstance()
            val currentDate = Calendar.getInstance()
            val timeDifference = 3000L
            tournamentStartDate.timeInMillis = currentDate.timeInMillis + timeDifference
            findViewById<DoubleScoreBoxView>(R.id.allScoreContainer)!!.startAnimation(tournamentStartDate.time, 3000)
        }
    }

    override fun initContent() {
    }
}
