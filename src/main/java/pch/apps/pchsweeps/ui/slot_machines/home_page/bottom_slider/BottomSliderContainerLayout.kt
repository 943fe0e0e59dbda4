/*
 * Wraps a BottomSliderViewPager with previous and next arrow buttons and feeds the pager's pages
 * from a ScoreboardsInfo. Each constructor inflates the same layout and registers a page listener
 * that records currentPage, refreshes page visibility and re-enables the arrows. It then wires the
 * arrows to BottomSliderClickHandler. setupData builds two prize blurbs and passes the data to the
 * pager's four update methods. setPagerActive uses the stored currentPage to reactivate the
 * visible page or calls deactivateContent, and onLayout lifts the arrows once, after they first
 * have a height.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.model.slot_machines.ScoreboardsInfo

import unnamed.BottomSliderClickHandler

class BottomSliderContainerLayout : RelativeLayout {

    /**
     * Set once both arrows have reported a nonzero height in onLayout, so their upward shift is
     * applied a single time and later layouts leave translationY alone.
     */
    private var buttonsMeasured: Boolean = false
    /**
     * Index of the selected pager page, kept by the page listener; setPagerActive(true) reads it
     * to restore visibility of that page after the pager was deactivated.
     */
    private var currentPage: Int = 0

    /**
     * The three constructors repeat the same setup step for step, so any change to inflation,
     * listeners or click handlers has to be made in all of them.
     */
    constructor(context: Context) : super(context) {
        RelativeLayout.inflate(context, R.layout.bottom_slider_container_layout_0112, this)

        currentPage = 0

        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                            position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    // Order matters: currentPage is stored first so later setPagerActive calls see
                    // the new page, then the pager updates which content is visible, then the
                    // arrows are re-enabled against the new position.
                    override fun onPageSelected(position: Int) {
                        currentPage = position
                        findViewById<BottomSliderViewPager>(R.id.viewPager)!!
                                .updateContentVisibility(position)
                        updateNavButtons()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

        // Sets the arrows' initial enabled state and tint here, because the listener above only
        // runs on later page changes.
        updateNavButtons()

        // The handler receives the index 0 for the previous arrow and 1 for the next arrow,
        // together with this layout.
        findViewById<ImageView>(R.id.btnPrevious)!!.setOnClickListener(
                BottomSliderClickHandler(0, this))
        findViewById<ImageView>(R.id.btnNext)!!.setOnClickListener(
                BottomSliderClickHandler(1, this))
    }

    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs) {
        RelativeLayout.inflate(context, R.layout.bottom_slider_container_layout_0112, this)

        currentPage = 0

        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                            position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        currentPage = position
                        findViewById<BottomSliderViewPager>(R.id.viewPager)!!
                                .updateContentVisibility(position)
                        updateNavButtons()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

        updateNavButtons()

        findViewById<ImageView>(R.id.btnPrevious)!!.setOnClickListener(
                BottomSliderClickHandler(0, this))
        findViewById<ImageView>(R.id.btnNext)!!.setOnClickListener(
                BottomSliderClickHandler(1, this))
    }

    constructor(context : Context, attrs : AttributeSet?, defStyle : Int) : super(context, attrs, defStyle) {
        RelativeLayout.inflate(context, R.layout.bottom_slider_container_layout_0112, this)

        currentPage = 0

        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.addOnPageChangeListener(
                object : ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                            position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    }

                    override fun onPageSelected(position: Int) {
                        currentPage = position
                        findViewById<BottomSliderViewPager>(R.id.viewPager)!!
                                .updateContentVisibility(position)
                        updateNavButtons()
                    }

                    override fun onPageScrollStateChanged(state: Int) {
                    }
                })

        updateNavButtons()

        findViewById<ImageView>(R.id.btnPrevious)!!.setOnClickListener(
                BottomSliderClickHandler(0, this))
        findViewById<ImageView>(R.id.btnNext)!!.setOnClickListener(
                BottomSliderClickHandler(1, this))
    }

    /**
     * Enables each arrow only when the pager reports a page in that direction; on the first page,
     * for example, hasPreviousPage alone decides the previous arrow's state, with the tint chosen
     * in setNavButtonEnabled.
     */
    private fun updateNavButtons() {
        setNavButtonEnabled(findViewById<ImageView>(R.id.btnPrevious)!!,
                findViewById<BottomSliderViewPager>(R.id.viewPager)!!.hasPreviousPage())

        setNavButtonEnabled(findViewById<ImageView>(R.id.btnNext)!!,
                findViewById<BottomSliderViewPager>(R.id.viewPager)!!.hasNextPage())
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Until both arrows are measured their heights are zero and nothing is shifted; on the
        // first layout where both are positive, each arrow moves up by its own height, e.g. a 48
        // px arrow gets translationY -48. The flag then stops recomputing, so a later height
        // change does not move them.
        if (!buttonsMeasured) {
            if (findViewById<ImageView>(R.id.btnNext)!!.height > 0 &&
                    findViewById<ImageView>(R.id.btnPrevious)!!.height > 0) {
                buttonsMeasured = true
                findViewById<ImageView>(R.id.btnPrevious)!!.translationY =
                        -findViewById<ImageView>(R.id.btnPrevious)!!.height.toFloat()
                findViewById<ImageView>(R.id.btnNext)!!.translationY =
                        -findViewById<ImageView>(R.id.btnNext)!!.height.toFloat()
            }
        }
    }

    /**
     * Builds the two blurbs for yesterday's prizes and sends the ScoreboardsInfo fields to the
     * pager's four update methods, one call per kind of data.
     */
    internal fun setupData(info : ScoreboardsInfo) {
        var winnerSblurb = context.getString(R.string.bottom_slider_container_layout_02bc, info.yesterdaysCashPrize)
        // The plural form is picked by the number of winners, e.g. 1 winner selects the one
        // quantity and 3 select other in English; it is appended after a single space and gets no
        // format arguments.
        winnerSblurb += " " + context.resources.getQuantityString(R.plurals.bottom_slider_container_layout_0000,
                info.yesterdayWinners.size)
        var drawingWinnersSblurb =
                context.getString(R.string.bottom_slider_container_layout_02bd,
                        info.yesterdaysDrawingCashPrize)
        // Same pattern for the drawing prize, using the count of drawing winners.
        drawingWinnersSblurb += " " + context.resources.getQuantityString(
                R.plurals.bottom_slider_container_layout_0001, info.yesterdayDrawingWinners.size)

        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.updateTournamentTotals(info.isUserNew,
                info.userCurrentScore,
                info.userTournamentTokens,
                info.userDailyTokens,
                info.userCurrentHighScore,
                info.currentHighScorers,
                info.winnersToday, info.todaysCashPrize,
                info.todaysDrawingCashPrize, info.tokensToEntry)
        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.updateLeaderboard(info.isUserNew,
                info.userCurrentHighScore,
                info.currentHighScorers)
        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.updateWinners(info.isUserNew,
                info.yesterdayWinners,
                info.yesterdayDrawingWinners,
                winnerSblurb, drawingWinnersSblurb)
        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.updateAllTimeTotals(info.isUserNew,
                info.userAllTimeHighScore,
                info.allTimeHighScorers)
    }

    /**
     * Forwards the play-button listener to the pager.
     */
    internal fun setupListener(listener: PlayButtonInterface) {
        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.setPlayButtonListener(listener)
    }

    /**
     * Disables or enables the arrow and swaps its color filter between two color resources, so
     * both its state and its look follow show.
     */
    fun setNavButtonEnabled(nav: ImageView, show: Boolean) {
        nav.setEnabled(show)
        val tint = if (show)
            R.color.bottom_slider_container_layout_0143
        else
            R.color.bottom_slider_container_layout_0142
        nav.setColorFilter(ContextCompat.getColor(context, tint))
    }

    /**
     * Asks the pager to recompute its pages' target scales; BottomSliderView calls this on each
     * swipe fraction update.
     */
    fun resetPager() {
        findViewById<BottomSliderViewPager>(R.id.viewPager)!!.syncTargetScales()
    }

    /**
     * true restores visibility for the page recorded in currentPage; false calls
     * deactivateContent. BottomSliderView drives this from its swipe callbacks.
     */
    fun setPagerActive(active: Boolean) {
        if (active) {
            findViewById<BottomSliderViewPager>(R.id.viewPager)!!.updateContentVisibility(currentPage)
        } else {
            findViewById<BottomSliderViewPager>(R.id.viewPager)!!.deactivateContent()
        }
    }
}
