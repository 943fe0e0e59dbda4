/*
 * Adds the coaching-layer caption for the super prize tile: a jump-arrow icon turned by -90
 * degrees above the view id passed as `guidelineEndId`, and a white label above and after that
 * icon. The icon is placed through a cloned ConstraintSet applied to the root ConstraintLayout.
 * The label's constraints then go straight onto its layout params and reference the icon's
 * generated id.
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
import androidx.constraintlayout.widget.ConstraintSet
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.coaching_layer.CoachingLayerView
import pch.apps.pchsweeps.ui.coaching_layer.RoundedRectangle
import pch.apps.pchsweeps.ui.coaching_layer.ViewTarget

/**
 * The highlight shape is a RoundedRectangle built from the tile's measured height, so the tile
 * must be measured before construction. `useAlternateLabel` picks which of two strings the label
 * shows.
 */
class SuperPrizeTileHighlightTarget(superPrizeTileView: View,
                                    edgeSaliencePadding: Float,
                                    arcRadius: Float,
                                    private val useAlternateLabel: Boolean)
    : ViewTarget(superPrizeTileView, 500, DecelerateInterpolator(2F), RoundedRectangle(superPrizeTileView.measuredHeight.toFloat(), edgeSaliencePadding, arcRadius)) {

    override fun applyConstraints(rootView: ConstraintLayout, guidelineEndId: Int, rootConstraints: CoachingLayerView.Constraints) {
        val textPaddingPixels:Int = rootView.resources.getDimension(R.dimen.padding_medium).toInt()

        val jumpIcon: ImageView = ImageView(rootView.context).apply {
            val iconSize = rootView.context.resources.getDimension(R.dimen.icon_large).toInt()

            id = View.generateViewId()
            // Width 0 is match-constraint, but only the start edge is constrained below, so the
            // icon's width comes from that setup while its height is icon_large.
            layoutParams = ConstraintLayout.LayoutParams(0, iconSize)
            rotation = -90F
            setImageResource(R.drawable.ic_jump_arrow)
        }

        val textView: TextView = TextView(rootView.context).apply {
            val textSize = rootView.resources.getDimensionPixelSize(R.dimen.text_small).toFloat()
            val text = if (useAlternateLabel)
                            rootView.resources.getString(R.string.onboarding_super_prize_active_message)
                        else
                            rootView.resources.getString(R.string.coaching_layer_super_prize_message)

            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
            setText(text)
            gravity = Gravity.BOTTOM
            setPadding(textPaddingPixels, textPaddingPixels, textPaddingPixels, textPaddingPixels)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            setTextColor(Color.WHITE)
        }

        arrayOf(jumpIcon, textView).forEach { it?.let { rootView.addView(it) } }

        ConstraintSet().apply {
            clone(rootView)
            connect(jumpIcon.id, ConstraintSet.START, guidelineEndId, ConstraintSet.START)
            // The icon's bottom sits four paddings above the target's top. With padding_medium at
            // 10 px, that is a 40 px gap.
            connect(jumpIcon.id, ConstraintSet.BOTTOM, guidelineEndId, ConstraintSet.TOP, textPaddingPixels * 4)
        }.applyTo(rootView)

        (textView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The label spans from the icon's end to the target's end and sits above the icon,
            // with its top tied to the root view's id.
            startToEnd = jumpIcon.id
            bottomToTop = jumpIcon.id
            endToEnd = guidelineEndId
            topToTop = rootView.id

            textView.layoutParams = this
        }
    }
}
