/*
 * Builds and starts a coaching overlay over the dashboard's carousel card and first tracker. It
 * reads three dimensions and the arch image's window position to place a bonus card highlight. It
 * adds highlights for the tracker's progress view and rounded rectangles around its bonus cash and
 * bonus label views. The layer gets callbacks to the fragment's touch listener methods, is started
 * and is then stored on the fragment.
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
import pch.apps.pchsweeps.ui.coaching_layer.highlights.BonusCardHighlightTarget
import pch.apps.pchsweeps.ui.coaching_layer.highlights.ProgressTrackerHighlightTarget
import pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView

class ShowCoachingLayerFirstTimeRunnable(val fragment: DashboardFragment) : Runnable {

    override fun run() {

        val activity = fragment.activity


        // Without an activity the runnable does nothing, because both the resources and
        // CoachingLayer.createForActivity need it.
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

            // Example for archHeight: arch y 400, pager container height 600 and arch height 300
            // give 400 - 300 + 50 = 150. Both divisions are integer divisions done before the
            // result is added to the Float y.
            val target1 =
                BonusCardHighlightTarget(
                    PointF(x, archHeight),
                    bonusHeight,
                    bonusWidth,
                    bonusTopRight
                )

            val target2 =
                ProgressTrackerHighlightTarget(
                    (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                        .progressTracker
                )
            // Half of the bonusTopRight dimension, so 40 gives 20. Each rounded rectangle below is
            // widened by this amount, and it is also passed as the rectangle's third argument.
            val circleDistance = bonusTopRight / 2.0f
            // measuredHeight and width are read here, so this must run after layout; before layout
            // both are 0 and the rectangle is only circleDistance wide.
            val target4 =
                ViewTarget(
                    (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                        .bonusCashView,
                    500, DecelerateInterpolator(2.0f),
                    RoundedRectangle
                        (
                        (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                            .bonusCashView.measuredHeight.toFloat()
                        , (fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView)
                            .bonusCashView.width + circleDistance,
                        circleDistance

                    )
                )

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
            // Targets are passed in this order: bonus card, progress tracker, bonus cash view,
            // bonus label view.
            coachingLayer.setTargets(target1, target2, target4, target5)
            // The two callbacks call resetCoachingTouchListeners and restoreTouchListeners on the
            // fragment; the layer decides when each one runs.
            coachingLayer.setOnCoachingLayerListener({ fragment.resetCoachingTouchListeners() }, { fragment.restoreTouchListeners() })
            coachingLayer.startCoachingLayerView()
            fragment.coachingLayer =coachingLayer}
    }
}
