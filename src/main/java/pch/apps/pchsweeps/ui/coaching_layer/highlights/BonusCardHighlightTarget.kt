/*
 * Highlights a card at a given point with a clickable rounded rectangle, giving the superclass a
 * 500 duration and a 2x decelerate interpolator, then places an up arrow and a white label below
 * it. applyConstraints adds both views to the coaching layout and pins the arrow with a
 * ConstraintSet cloned from that layout. It then hangs the label off the arrow through the label's
 * layout params. Both views need generated ids and must be added before the clone, because the set
 * only records children that are already present.
 */
package pch.apps.pchsweeps.ui.coaching_layer.highlights

import android.graphics.Color
import android.graphics.PointF
import android.util.DisplayMetrics
import android.util.TypedValue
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

class BonusCardHighlightTarget(cardPoint: PointF, height: Float, width: Float, cornerRadius: Float) :
        SimpleTarget(point = cardPoint,
                duration = 500,
                interpolator = DecelerateInterpolator(2f),
                highlightShape = RoundedRectangle(height = height, width = width, cornerRadius = cornerRadius),
                clickable = true) {
    override fun applyConstraints(mLayout: ConstraintLayout, guidelineId: Int, mConstraints: CoachingLayerView.Constraints) {
        // Example: density 3.0 gives 480 > 320 and picks the medium dimens, while density 2.0
        // gives exactly 320 and falls to the normal dimens.
        val textSize: Float
        val textPadding: Float
        // Screens denser than xhdpi use the medium label size
        if (mLayout.context!!.resources.displayMetrics.density * 160.0f > DisplayMetrics.DENSITY_XHIGH) {
            // Text size is read as whole pixels and later applied with COMPLEX_UNIT_PX, so it is
            // not scaled a second time.
            textSize = mLayout.resources.getDimensionPixelSize(R.dimen.label_medium_text_size).toFloat()
            textPadding = mLayout.resources.getDimension(R.dimen.label_medium_padding)
        } else {
            textSize = mLayout.resources.getDimensionPixelSize(R.dimen.label_normal_text_size).toFloat()
            textPadding = mLayout.resources.getDimension(R.dimen.label_normal_padding_left_right)
        }

        val mTextPadding = textPadding.toInt()

        val ivImage = ImageView(mLayout.context)
        val mDistanceBetweenIconAndText = mLayout.context.resources.getDimension(R.dimen.arrow_width).toInt()
        ivImage.id = View.generateViewId()
        ivImage.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, mDistanceBetweenIconAndText)
        ivImage.setImageResource(R.drawable.ic_tracking_arrow_up)
        val tvText = TextView(mLayout.context)
        val text = mLayout.resources.getString(R.string.coaching_tracking2_label)
        tvText.id = View.generateViewId()
        // A width of 0 lets the label stretch between its start and end constraints.
        tvText.layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        tvText.text = text
        tvText.setPadding(mTextPadding, mTextPadding, mTextPadding, mTextPadding)
        tvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tvText.setTextColor(Color.WHITE)
        mLayout.addView(ivImage)
        mLayout.addView(tvText)
        val set = ConstraintSet()
        set.clone(mLayout)
        // The arrow sits one padding below the guideline, with its end on the center vertical
        // guideline, so it stays left of center.
        set.connect(ivImage.id, ConstraintSet.TOP, guidelineId, ConstraintSet.BOTTOM, mTextPadding)
        set.connect(ivImage.id, ConstraintSet.END, mConstraints.centerVerticalGuidelineId, ConstraintSet.START)
        set.applyTo(mLayout)
        // These links are set after applyTo so the cloned set, which captured the label without
        // them, cannot overwrite them. The label starts at the arrow's end, anchors to the arrow's
        // bottom edge and runs to the parent end.
        val tvTextLayoutParams = tvText.layoutParams as ConstraintLayout.LayoutParams
        tvTextLayoutParams.startToEnd = ivImage.id
        tvTextLayoutParams.topToBottom = ivImage.id
        tvTextLayoutParams.bottomToBottom = ivImage.id
        tvTextLayoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        tvText.layoutParams = tvTextLayoutParams
    }
}
