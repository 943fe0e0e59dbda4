/*
 * Builds the home page's bottom slider: a vertical swipe menu whose collapsed height shows a peek
 * area and whose open menu fills most of the visible height. Swipe callbacks switch the menu
 * between that fixed height and MATCH_PARENT and turn the pager in BottomSliderContainerLayout on
 * or off. They also forward the swipe fraction to the hosting Activity. updateContent pushes
 * ScoreboardsInfo to the pager container and a LifeFeedManager to the life feed view, while
 * resetViews clears the child views.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.tubb.smrv.SwipeMenuLayout
import com.tubb.smrv.SwipeVerticalMenuLayout
import com.tubb.smrv.listener.SwipeFractionListener
import com.tubb.smrv.listener.SwipeSwitchListener

import pch.apps.libraries.ui.utils.Utility
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.model.slot_machines.ScoreboardsInfo
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.ui.slot_machines.home_page.BSLifeFeedView

/**
 * Only the (context, listener) constructor exists, so the view can't be inflated from XML; the
 * lint check for missing view constructors is suppressed.
 */
@SuppressLint("ViewConstructor")
class BottomSliderView(context : Context, playButtonInterface: PlayButtonInterface) : RelativeLayout(context) {
    /**
     * The context must implement OnSliderSwipeListener and, for the menu height below, be an
     * Activity; otherwise the casts throw during construction.
     */
    private val swipeListener: OnSliderSwipeListener = context as OnSliderSwipeListener
    private var smlHeight: Int = 0
    private var menuStateValue: Int = 0

    init {
        RelativeLayout.inflate(context, R.layout.bottom_slider_view_0155, this)

        // Collapsed height is the sum of two dimensions; the second is the same peek height that
        // is subtracted from the open menu height below.
        smlHeight = resources.getDimension(R.dimen.bottom_slider_view_029d).toInt() +
                resources.getDimension(R.dimen.bottom_slider_view_029b).toInt()
        // 98, the percent of visible height the open menu uses.
        menuStateValue = OpenMenuStates.STATE_0.heightPercent

        // Setting the same params object again makes the view request a new layout with the
        // changed height.
        findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.layoutParams.height = smlHeight
        findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.setLayoutParams(
                findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.layoutParams)


        val padding = context.resources.getDimension(R.dimen.bottom_slider_view_029c).toInt()
        val peekViewHeight =
                context.resources.getDimension(R.dimen.bottom_slider_view_029b).toInt()

        // Open menu height is 98% of the visible height minus padding and peek height; for
        // example, 2000 px visible, 40 px padding and 200 px peek give 1960 - 40 - 200 = 1720 px.
        findViewById<LinearLayout>(R.id.smMenuViewBottom)!!.layoutParams.height =
                Utility.getPercentOfVisibleHeight(
                        menuStateValue.toFloat(), context as Activity)- padding - peekViewHeight
        findViewById<LinearLayout>(R.id.smMenuViewBottom)!!.layoutParams =
                findViewById<LinearLayout>(R.id.smMenuViewBottom)!!.layoutParams

        findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.setSwipeListener(
                object : SwipeSwitchListener {
                    // d restores the collapsed height and deactivates the pager content; c below
                    // reactivates it for the current page.
                    override fun d(swipeMenuLayout: SwipeMenuLayout) {
                        findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.layoutParams.height = smlHeight
                        findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.setLayoutParams(
                                findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.layoutParams)
                        findViewById<BottomSliderContainerLayout>(R.id.smViewPagerContainerLayout)!!
                                .setPagerActive(false)
                    }

                    override fun a(swipeMenuLayout: SwipeMenuLayout) {

                    }

                    override fun b(swipeMenuLayout: SwipeMenuLayout) {

                    }

                    override fun c(swipeMenuLayout: SwipeMenuLayout) {
                        findViewById<BottomSliderContainerLayout>(R.id.smViewPagerContainerLayout)!!
                                .setPagerActive(true)
                    }
                })

        findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.setSwipeFractionListener(
                getSwipeFractionListener()
        )

        findViewById<BottomSliderContainerLayout>(R.id.smViewPagerContainerLayout)!!
                .setupListener(playButtonInterface)
    }

    private fun getSwipeFractionListener(): SwipeFractionListener {
        return object : SwipeFractionListener {

            override fun b(swipeMenuLayout: SwipeMenuLayout, fraction: Float) {
            }

            override fun a(swipeMenuLayout: SwipeMenuLayout, fraction: Float) {
                // On every fraction update the menu is stretched to MATCH_PARENT, the pager's
                // target scales are refreshed, and the fraction is passed to the Activity.
                findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.setLayoutParams(findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.layoutParams)
                findViewById<BottomSliderContainerLayout>(R.id.smViewPagerContainerLayout)!!
                        .resetPager()
                swipeListener.onSwipeFraction(fraction)
            }
        }
    }

    /**
     * Percent of the visible height taken by the open menu.
     */
    enum class OpenMenuStates(val heightPercent: Int) {
        STATE_0(98)
    }

    interface OnSliderSwipeListener {
        fun onSwipeFraction(f: Float)
    }

    /**
     * Clears sml's children first; the later lookups use ?. so they do nothing if a view is no
     * longer found in this hierarchy.
     */
    fun resetViews() {
        findViewById<SwipeVerticalMenuLayout>(R.id.sml)!!.removeAllViews()
        refreshLifeFeed()
        findViewById<RelativeLayout>(R.id.lifeFeedView)?.removeAllViews()
        findViewById<RelativeLayout>(R.id.smContentView)?.removeAllViews()
        findViewById<LinearLayout>(R.id.smMenuViewBottom)?.removeAllViews()
    }

    /**
     * Both lookups use !!, so calling this when either view can no longer be found throws.
     */
    fun updateContent(scoreboardsInfo: ScoreboardsInfo, lifeFeedManager: LifeFeedManager) {
       findViewById<BottomSliderContainerLayout>(R.id.smViewPagerContainerLayout)!!
               .setupData(scoreboardsInfo)
        findViewById<BSLifeFeedView>(R.id.lifeFeedView)!!.updateScores(lifeFeedManager)
    }

    fun refreshLifeFeed() {
        findViewById<BSLifeFeedView>(R.id.lifeFeedView)?.resetScoreItems()
    }
}
