/*
 * Highlights a bonus cash label view with a rounded rectangle and adds a tilted curved arrow and a
 * large white label beside it. They go to the right or the left of the guideline depending on the
 * mission value. Both views get generated ids, are added to the layout, and are then linked only
 * through their own layout params, without a ConstraintSet. The mission enum is the one declared
 * in ProgressTrackerAfterCompleteHighlightTarget, and the when covers both of its values.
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
import pch.apps.pchsweeps.ui.coaching_layer.CoachingLayerView
import pch.apps.pchsweeps.ui.coaching_layer.RoundedRectangle
import pch.apps.pchsweeps.ui.coaching_layer.ViewTarget

class BonusCashAfterCompleteHighlightTarget(bonusCashLabelView: View, val mission: ProgressTrackerAfterCompleteHighlightTarget.MISSION, cornerRadius: Float) :
        ViewTarget(target = bonusCashLabelView,
                duration = 500,
                interpolator = DecelerateInterpolator(2f),
                highlightShape = RoundedRectangle(height = bonusCashLabelView.measuredHeight.toFloat(), width = bonusCashLabelView.width.toFloat() + cornerRadius, cornerRadius = cornerRadius)) {

    override fun applyConstraints(mLayout: ConstraintLayout, guidelineId: Int, mConstraints: CoachingLayerView.Constraints) {
        val ivImage = ImageView(mLayout.context)
        val mDistanceBetweenIconAndText = mLayout.context.resources.getDimension(R.dimen.arrow_height).toInt()
        val mWidthArrow = mLayout.context.resources.getDimension(R.dimen.arrow_width).toInt()
        ivImage.id = View.generateViewId()
        ivImage.layoutParams = ConstraintLayout.LayoutParams(mWidthArrow, mDistanceBetweenIconAndText)
        // -33.toFloat() is -(33f), a counter-clockwise tilt of 33 degrees.
        ivImage.rotation = -33.toFloat()
        ivImage.setImageResource(R.drawable.ic_tracking_arrow_curve)
        val tvText = TextView(mLayout.context)
        // The new TextView has no parent, so rootView is the TextView itself and these resources
        // come from the layout's context.
        val mTextPadding = tvText.rootView.resources.getDimension(R.dimen.label_big_padding).toInt()
        val textSize = tvText.rootView.resources.getDimensionPixelSize(R.dimen.label_big_text_size).toFloat()
        val text = tvText.rootView.resources.getString(R.string.coaching_tracking5_label)
        tvText.id = View.generateViewId()
        tvText.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        tvText.text = text
        tvText.setPadding(mTextPadding, mTextPadding, mTextPadding, mTextPadding)
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvText.setTextColor(Color.WHITE)
        mLayout.addView(ivImage)
        mLayout.addView(tvText)
        when (mission) {
            // The arrow starts at the guideline's end with tops aligned, and the label follows to
            // the right of the arrow and fills to the parent end.
            ProgressTrackerAfterCompleteHighlightTarget.MISSION.ONE -> {
                val ivImageLayoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
                ivImageLayoutParams.startToEnd = guidelineId
                ivImageLayoutParams.topToTop = guidelineId
                ivImage.layoutParams = ivImageLayoutParams
                val tvTextLayoutParams = tvText.layoutParams as ConstraintLayout.LayoutParams
                tvTextLayoutParams.startToEnd = ivImage.id
                tvTextLayoutParams.topToTop = ivImage.id
                tvTextLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                tvText.layoutParams = tvTextLayoutParams
            }
            ProgressTrackerAfterCompleteHighlightTarget.MISSION.TWO -> {
                // In the mirror case, scaleX -1 flips the arrow horizontally and the tilt becomes
                // +33, so it points the other way from the left side of the guideline.
                ivImage.scaleX = -1.0f
                ivImage.rotation = ivImage.rotation * -1
                val ivImageLayoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
                ivImageLayoutParams.endToStart = guidelineId
                ivImageLayoutParams.topToTop = guidelineId
                ivImage.layoutParams = ivImageLayoutParams
                // The label is right-aligned and spans from the parent start to the arrow's start.
                tvText.gravity = Gravity.END
                val tvTextLayoutParams = tvText.layoutParams as ConstraintLayout.LayoutParams
                tvTextLayoutParams.endToStart = ivImage.id
                tvTextLayoutParams.topToTop = ivImage.id
                tvTextLayoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                tvText.layoutParams = tvTextLayoutParams
            }
        }
    }
}
