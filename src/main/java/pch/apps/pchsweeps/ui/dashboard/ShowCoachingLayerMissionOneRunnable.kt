/*
 * Builds and starts a coaching overlay for the state after mission one is complete. It uses the
 * same dimensions and arch-based placement for a completed card highlight. It adds completed
 * progress tracker and bonus cash highlights, both tagged MISSION.ONE, and a rounded rectangle
 * around the first tracker's bonus label. The layer gets callbacks to the fragment's touch
 * listener methods, is started and is then stored on the fragment.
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

class ShowCoachingLayerMissionOneRunnable(val fragment: DashboardFragment) : Runnable {

    override fun run() {
        val activity = fragment.activity

        // With no activity there are no resources and no layer to create, so nothing happens.
        if (activity != null) {

            val bonusTopRight =
                activity.resources.getDimension(R.dimen.rewarded_token_award_animation_0382)
            val bonusHeight =
                activity.resources.getDimension(R.dimen.show_coaching_layer_first_time_runnable_03ba)
            val bonusWidth =
                activity.resources.getDimension(R.dimen.show_coaching_layer_first_time_runnable_03a0)


            val 	x = TickerUtils.getPositionInWindow(fragment.getFragmentViewById(R.id.ivArch) as ImageView).x
            val 	y = TickerUtils.getPositionInWindow(fragment.getFragmentViewById(R.id.ivArch) as ImageView).y
            // Vertical position of the highlighted card, derived from the arch and the pager height
            val archHeight =
                (y - (fragment.getFragmentViewById(R.id.pagerContainer) as RelativeLayout).height
                        / 2
                        + (fragment.getFragmentViewById(R.id.ivArch) as ImageView).height / 6)

            // Example for archHeight: arch y 500, pager container height 401 and arch height 120
            // give 500 - 200 + 20 = 320, since 401 / 2 truncates to 200.
            val target1 =
                CardAfterCompleteHighlightTarget(
                    PointF(x, archHeight),
                    bonusHeight,
                    bonusWidth,
                    bonusTopRight
                )

            val target2 = ProgressTrackerAfterCompleteHighlightTarget(
                (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                    .progressTracker,
                ProgressTrackerAfterCompleteHighlightTarget.MISSION.ONE
            )
            // This target gets bonusTopRight / 2 directly, the same value circleDistance holds, so
            // a dimension of 50 gives 25 to both.
            val target3 =
                BonusCashAfterCompleteHighlightTarget(
                    (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                        .bonusCashView, ProgressTrackerAfterCompleteHighlightTarget.MISSION.ONE,
                    bonusTopRight / 2
                )
            val circleDistance = bonusTopRight / 2.0f
            // The label rectangle uses the label's measuredHeight and its width plus
            // circleDistance, for example 120 + 25 = 145; both sizes are 0 before layout.
            val target5 =
                ViewTarget(
                    (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                        .bonusLabelView,
                    500, DecelerateInterpolator(2.0f),
                    RoundedRectangle
                        (
                        (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                            .bonusLabelView.measuredHeight.toFloat()
                        , (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                            .bonusLabelView.width + circleDistance,
                        circleDistance
                    )
                )

            val coachingLayer = CoachingLayer.createForActivity(activity)
            // Targets are passed in this order: completed card, completed progress tracker, bonus
            // cash view, bonus label view.
            coachingLayer.setTargets(target1, target2, target3, target5)
            coachingLayer.setOnCoachingLayerListener({ fragment.resetCoachingTouchListeners() }, { fragment.restoreTouchListeners() })
            coachingLayer.startCoachingLayerView()
            fragment.coachingLayer =coachingLayer}
    }
}
