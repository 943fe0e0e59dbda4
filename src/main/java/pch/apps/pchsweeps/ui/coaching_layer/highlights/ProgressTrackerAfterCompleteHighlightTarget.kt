/*
 * Highlights a progress tracker view with a circle and adds a tilted curved arrow and a large
 * white label next to it. They sit to the right of the guideline for MISSION.ONE and are mirrored
 * to the left for MISSION.TWO. Both views get generated ids and are added to the layout before
 * their layout params are linked, and no ConstraintSet is used. The MISSION enum declared here
 * also steers BonusCashAfterCompleteHighlightTarget.
 */
package pch.apps.pchsweeps.ui.coaching_layer.highlights

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.coaching_layer.Circle
import pch.apps.pchsweeps.ui.coaching_layer.CoachingLayerView
import pch.apps.pchsweeps.ui.coaching_layer.ViewTarget

class ProgressTrackerAfterCompleteHighlightTarget(progressTrackerView: View, val mission: MISSION) :
        ViewTarget(target = progressTrackerView,
                duration = 500,
                interpolator = DecelerateInterpolator(2f),
                highlightShape = Circle(radius = progressTrackerView.measuredWidth / 2.0f)) {
    override fun applyConstraints(mLayout: ConstraintLayout, guidelineId: Int, mConstraints: CoachingLayerView.Constraints) {
        val ivImage = ImageView(mLayout.context)
        val mDistanceBetweenIconAndText = mLayout.context.resources.getDimension(R.dimen.arrow_height).toInt()
        val mWidthArrow = mLayout.context.resources.getDimension(R.dimen.arrow_width).toInt()
        ivImage.id = View.generateViewId()
        ivImage.layoutParams = ConstraintLayout.LayoutParams(mWidthArrow, mDistanceBetweenIconAndText)
        // A negative rotation tilts the arrow counter-clockwise by 33 degrees, and MISSION.TWO
        // negates it.
        ivImage.rotation = -33.toFloat()
        ivImage.setImageResource(R.drawable.ic_tracking_arrow_curve)
        val tvText = TextView(mLayout.context)
        // The rootView of this unattached TextView is the view itself, so these lookups use the
        // layout's context resources.
        val mTextPadding = tvText.rootView.resources.getDimension(R.dimen.label_big_padding).toInt()
        val textSize = tvText.rootView.resources.getDimensionPixelSize(R.dimen.label_big_text_size).toFloat()
        val text = tvText.rootView.resources.getString(R.string.coaching_tracking4_label)
        tvText.id = View.generateViewId()
        tvText.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        tvText.text = text
        tvText.setPadding(mTextPadding, mTextPadding, mTextPadding, mTextPadding)
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvText.setTextColor(Color.WHITE)
        mLayout.addView(ivImage)
        mLayout.addView(tvText)
        when (mission) {
            MISSION.ONE -> {
                val ivImageLayoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
                // The arrow begins at the guideline's end with its top level with the guideline.
                // The label starts at the arrow's end, shares its top and, with width 0, stretches
                // to the parent end.
                ivImageLayoutParams.startToEnd = guidelineId
                ivImageLayoutParams.topToTop = guidelineId
                ivImage.layoutParams = ivImageLayoutParams
                val tvTextLayoutParams = tvText.layoutParams as ConstraintLayout.LayoutParams
                tvTextLayoutParams.startToEnd = ivImage.id
                tvTextLayoutParams.topToTop = ivImage.id
                tvTextLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                tvText.layoutParams = tvTextLayoutParams
            }
            MISSION.TWO -> {
                // A horizontal flip plus the sign-flipped tilt of +33 mirrors the arrow, which now
                // ends at the guideline's start.
                ivImage.scaleX = -1.0f
                ivImage.rotation = ivImage.rotation * -1
                val ivImageLayoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
                ivImageLayoutParams.endToStart = guidelineId
                ivImageLayoutParams.topToTop = guidelineId
                ivImage.layoutParams = ivImageLayoutParams
                // The right-aligned label fills from the parent start to the arrow's start, so its
                // text lands next to the arrow.
                tvText.gravity = Gravity.END
                val tvTextLayoutParams = tvText.layoutParams as ConstraintLayout.LayoutParams
                tvTextLayoutParams.endToStart = ivImage.id
                tvTextLayoutParams.topToTop = ivImage.id
                tvTextLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                tvText.layoutParams = tvTextLayoutParams
            }
        }
    }

    /**
     * Selects which side of the guideline the arrow and label are placed on, for this target and
     * for BonusCashAfterCompleteHighlightTarget.
     */
    enum class MISSION { ONE, TWO }
}
