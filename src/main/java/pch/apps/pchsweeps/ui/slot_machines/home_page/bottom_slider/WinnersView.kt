/*
 * Winners page. updateWinners loads yesterday's winners and drawing winners into two
 * WinnersFlipViews with their subtitles. onMenuStateChanged schedules their flipping and turns it
 * on or off as the page's menu state changes.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.content.Context
import android.widget.TextView
import java.util.Calendar
import pch.apps.libraries.slotcommons.component.ScoreboardItem
import pch.apps.libraries.slotcommons.component.WinnersFlipView
import pch.apps.pchsweeps.R

class WinnersView(context: Context) : BottomSliderContentView(context) {

    /**
     * The drawing list also gets setTextVisibility(true, false) on every load, after its subtitle
     * is set.
     */
    fun updateWinners(isPlayButtonEnabled: Boolean, yesterdayWinners: MutableList<ScoreboardItem>, yesterdayDrawingWinners: MutableList<ScoreboardItem>, winnersTitle: String, drawingWinnersTitle: String) {
        setupPlayButton(isPlayButtonEnabled)

        findViewById<WinnersFlipView>(R.id.yesterdayWinners)!!.setup(yesterdayWinners)
        findViewById<TextView>(R.id.yesterdaySubtitle)!!.text = winnersTitle
        findViewById<WinnersFlipView>(R.id.yesterdayDrawingWinners)!!.setup(yesterdayDrawingWinners)
        findViewById<TextView>(R.id.yesterdayDrawingSubtitle)!!.text = drawingWinnersTitle
        findViewById<WinnersFlipView>(R.id.yesterdayDrawingWinners)!!.setTextVisibility(true, false)
    }

    /**
     * On open, both lists are scheduled to start flipping 3000 ms from now, with 3000 as the
     * second argument. The animation flag then follows isOpen, so a close turns flipping off on
     * both without rescheduling.
     */
    override fun onMenuStateChanged(isOpen: Boolean) {

        if (isOpen) {
            val tournamentStartDate = Calendar.getInstance()
            val currentDate = Calendar.getInstance()
            val timeDifference = 3000L
            tournamentStartDate.timeInMillis = currentDate.timeInMillis + timeDifference
            findViewById<WinnersFlipView>(R.id.yesterdayWinners)!!.scheduleFlipping(tournamentStartDate.time, 3000)
            findViewById<WinnersFlipView>(R.id.yesterdayDrawingWinners)!!.scheduleFlipping(tournamentStartDate.time, 3000)
        }

        findViewById<WinnersFlipView>(R.id.yesterdayWinners)!!.setAnimationEnabled(isOpen)
        findViewById<WinnersFlipView>(R.id.yesterdayDrawingWinners)!!.setAnimationEnabled(isOpen)
    }

    override fun initContent() {
    }

    override val layoutId: Int get() = R.layout.winners_view_0116
}
