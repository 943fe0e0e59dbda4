/*
 * Highlights a card point with a clickable rounded rectangle and adds a flipped, slightly rotated
 * curved arrow with a bold italic, centered label above it. The arrow is placed with a
 * ConstraintSet cloned from the layout after both views are added. The label is then tied to the
 * arrow through its layout params. A posted task adjusts the arrow's padding once its width is
 * known.
 */
package pch.apps.pchsweeps.ui.coaching_layer.highlights

import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.coaching_layer.CoachingLayerView
import pch.apps.pchsweeps.ui.coaching_layer.RoundedRectangle
import pch.apps.pchsweeps.ui.coaching_layer.SimpleTarget

class CardAfterCompleteHighlightTarget(cardPoint: PointF, height: Float, width: Float, cornerRadius: Float) :
        SimpleTarget(point = cardPoint,
                duration = 500,
                interpolator = DecelerateInterpolator(2f),
                highlightShape = RoundedRectangle(height = height, width = width, cornerRadius = cornerRadius),
                clickable = true) {
    override fun applyConstraints(mLayout: ConstraintLayout, guidelineId: Int, mConstraints: CoachingLayerView.Constraints) {
        val mTextPadding = mLayout.resources.getDimension(R.dimen.label_normal_padding_left_right).toInt()
        val ivImage = ImageView(mLayout.context)
        val mDistanceBetweenIconAndText = mLayout.context.resources.getDimension(R.dimen.arrow_width).toInt()
        ivImage.id = View.generateViewId()
        // A width of 0 makes the arrow fill the space between its start and end constraints, and
        // its height comes from the arrow_width dimension.
        ivImage.layoutParams = ConstraintLayout.LayoutParams(0, mDistanceBetweenIconAndText)
        // Multiplying the default scaleY of 1 by -1 flips the arrow vertically before the 15
        // degree clockwise turn.
        ivImage.scaleY *= -1
        ivImage.rotation = 15.0f
        ivImage.setImageResource(R.drawable.ic_tracking_arrow_curve)
        val tvText = TextView(mLayout.context)
        val textSize = mLayout.resources.getDimensionPixelSize(R.dimen.label_small_text_size).toFloat()
        val text = mLayout.resources.getString(R.string.coaching_tracking6_label)
        tvText.id = View.generateViewId()
        tvText.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        tvText.text = text
        tvText.gravity = Gravity.CENTER
        tvText.setPadding(mTextPadding, mTextPadding, mTextPadding, mTextPadding)
        tvText.setTypeface(null, Typeface.BOLD_ITALIC)
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvText.setTextColor(Color.WHITE)
        mLayout.addView(ivImage)
        mLayout.addView(tvText)
        val set = ConstraintSet()
        set.clone(mLayout)
        // The arrow spans from the guideline end to the parent end, each side inset by twice the
        // padding, and its bottom sits one padding above the guideline's bottom.
        set.connect(ivImage.id, ConstraintSet.START, guidelineId, ConstraintSet.END, mTextPadding * 2)
        set.connect(ivImage.id, ConstraintSet.BOTTOM, guidelineId, ConstraintSet.BOTTOM, mTextPadding)
        set.connect(ivImage.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, mTextPadding * 2)
        set.applyTo(mLayout)
        // These links are set after applyTo so the cloned set does not replace them. The label
        // shares the arrow's horizontal span and sits directly above it.
        val tvTextLayoutParams = tvText.layoutParams as ConstraintLayout.LayoutParams
        tvTextLayoutParams.startToStart = ivImage.id
        tvTextLayoutParams.endToEnd = ivImage.id
        tvTextLayoutParams.bottomToTop = ivImage.id
        tvText.layoutParams = tvTextLayoutParams
        // Once measured, pad the arrow on the right by half its width
        ivImage.post {
            // Example: an arrow measured 300 wide gets 150 of right padding, so the image is drawn
            // within its left 150.
            ivImage.setPadding(0, 0, ivImage.measuredWidth / 2, 0)
        }
    }
}
