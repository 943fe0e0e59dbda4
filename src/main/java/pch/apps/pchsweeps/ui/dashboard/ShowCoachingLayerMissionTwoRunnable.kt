/*
 * Builds a coaching overlay over the fragment's activity with four highlights: the card near the
 * arch image, the mission-two progress tracker, its bonus cash view, and its bonus label inside a
 * rounded rectangle. Sizes come from dimension resources and positions from the views' window
 * coordinates. The overlay is wired to the fragment's touch-listener callbacks, started, and then
 * kept on the fragment.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.graphics.PointF
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout

import com.robinhood.ticker.TickerUtils

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.coaching_layer.CoachingLayer
import pch.apps.pchsweeps.ui.coaching_layer.RoundedRectangle
import pch.apps.pchsweeps.ui.coaching_layer.ViewTarget
import pch.apps.pchsweeps.ui.coaching_layer.highlights.BonusCashAfterCompleteHighlightTarget
import pch.apps.pchsweeps.ui.coaching_layer.highlights.CardAfterCompleteHighlightTarget
import pch.apps.pchsweeps.ui.coaching_layer.highlights.ProgressTrackerAfterCompleteHighlightTarget
import pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView


// Shows the coaching layer that highlights the card, progress tracker and bonus cash after mission two
internal class ShowCoachingLayerMissionTwoRunnable(val fragment: DashboardFragment) : Runnable {
    override fun run() {
        // When the fragment is detached, activity is null, so no overlay is built.
        val activity = fragment.activity ?: return
        val diameter = activity.resources.getDimension(R.dimen.tv_message_width)
        val width = activity.resources.getDimension(R.dimen.lnr_lay_card_width)
        val height = activity.resources.getDimension(R.dimen.iv_card_icon_width)
        val archPosX = TickerUtils.getPositionInWindow(fragment.getFragmentViewById(R.id.ivArch) as ImageView).x
        // The y value is the arch's window y, minus half the pager container's height, plus a
        // sixth of the arch's height. Both terms use integer division. For example, with y = 800,
        // a container height of 401 and an arch height of 125, the result is 800 - 200 + 20 = 620.
        val archPosY = TickerUtils.getPositionInWindow(fragment.getFragmentViewById(R.id.ivArch) as ImageView).y - (fragment.getFragmentViewById(R.id.pagerContainer) as RelativeLayout).height / 2 + (fragment.getFragmentViewById(R.id.ivArch) as ImageView).height / 6
        val uniqueCardHighlightTarget = CardAfterCompleteHighlightTarget(PointF(archPosX, archPosY), width, height, diameter)
        val progressBarHighlightTarget = ProgressTrackerAfterCompleteHighlightTarget((fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView).progressTracker, ProgressTrackerAfterCompleteHighlightTarget.MISSION.TWO)
        val bonusCashHighlightTarget = BonusCashAfterCompleteHighlightTarget((fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView).bonusCashView, ProgressTrackerAfterCompleteHighlightTarget.MISSION.TWO, diameter / 2)
        // This is half the diameter. It widens the rectangle and is also passed as its last
        // argument. With a diameter of 200 px and a label 300 px wide, the rectangle is 400 px
        // wide.
        val leftRoundedRectangle = 0.5f * diameter
        // The highlighted view belongs to tracker2, and the rectangle is sized from tracker2's
        // label.
        val totalCashTarget = ViewTarget((fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView).bonusLabelView, 500, DecelerateInterpolator(2f), RoundedRectangle((fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView).bonusLabelView.measuredHeight.toFloat(), (fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView).bonusLabelView.width + leftRoundedRectangle, leftRoundedRectangle))
        val coachingLayer = CoachingLayer.createForActivity(activity)
        coachingLayer.setTargets(uniqueCardHighlightTarget, progressBarHighlightTarget, bonusCashHighlightTarget, totalCashTarget)
        // Both callbacks act on the fragment's touch listeners: the first resets the coaching ones
        // and the second restores the normal ones.
        coachingLayer.setOnCoachingLayerListener({ fragment.resetCoachingTouchListeners() }, { fragment.restoreTouchListeners() })
        coachingLayer.startCoachingLayerView()
        // Stored on the fragment so the running overlay can be reached after this method returns.
        fragment.coachingLayer = coachingLayer
    }
}
