/*
 * Adds the coaching-layer caption for the progress tracker: `applyConstraints` builds a jump-arrow
 * icon, a white text view and a helper Space, adds them to the root ConstraintLayout and ties them
 * to the view id passed as `guidelineEndId`. One screen-density check picks both the text size and
 * padding and how the icon is anchored. Icon and space are placed through a cloned ConstraintSet
 * applied to the root. Only after that are the text view's constraints written straight onto its
 * layout params.
 */
package pch.apps.pchsweeps.ui.coaching_layer.highlights

import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.coaching_layer.Circle
import pch.apps.pchsweeps.ui.coaching_layer.CoachingLayerView
import pch.apps.pchsweeps.ui.coaching_layer.ViewTarget

/**
 * The base class gets the tracked view, 500, a DecelerateInterpolator with factor 2 and a Circle
 * built from half the view's measured width. The view must already be measured, since
 * `measuredWidth` is 0 before layout.
 */
class ProgressTrackerHighlightTarget(progressTrackerView: View)
    : ViewTarget(progressTrackerView, 500, DecelerateInterpolator(2F), Circle(progressTrackerView.measuredWidth / 2F)) {
    override fun applyConstraints(rootView: ConstraintLayout, guidelineEndId: Int, rootConstraints: CoachingLayerView.Constraints) {
        val jumpIcon: ImageView
        val textView: TextView
        val spaceView: Space

        val textSize:Float
        val textPadding:Int

        // Screen density in dpi
        val screenDensity = rootView.context!!.resources.displayMetrics.density * DisplayMetrics.DENSITY_DEFAULT

        // Density times DENSITY_DEFAULT (160) gives dpi. A density of 3.0 gives 480, above
        // DENSITY_XHIGH (320), so the h4 text and xlarge padding apply. A density of 2.0 gives
        // exactly 320, which is not above it, so the medium sizes apply.
        if (screenDensity > DisplayMetrics.DENSITY_XHIGH){
            textSize = rootView.resources.getDimensionPixelSize(R.dimen.text_h4).toFloat()
            textPadding = rootView.resources.getDimension(R.dimen.padding_xlarge).toInt()
        } else {
            textSize = rootView.resources.getDimensionPixelSize(R.dimen.text_medium).toFloat()
            textPadding = rootView.resources.getDimension(R.dimen.padding_medium).toInt()
        }

        run {
            jumpIcon = ImageView(rootView.context)
            val iconSize = rootView.context.resources.getDimension(R.dimen.icon_default).toInt()

            jumpIcon.id = View.generateViewId()
            jumpIcon.layoutParams = ConstraintLayout.LayoutParams(iconSize, iconSize)
            jumpIcon.setImageResource(R.drawable.ic_jump_arrow)
        }

        run {
            val text = rootView.resources.getString(R.string.coaching_popup_progress_tracker_text)

            textView = TextView(rootView.context)
            textView.id = View.generateViewId()
            textView.layoutParams = ConstraintLayout.LayoutParams(0, 0)
            textView.text = text
            textView.setPadding(textPadding, textPadding, textPadding, textPadding)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            textView.setTextColor(Color.WHITE)
        }

        run {
            spaceView = Space(rootView.context)
            spaceView.id = View.generateViewId()
            spaceView.layoutParams = ConstraintLayout.LayoutParams(0, 1)
        }

        arrayOf(jumpIcon, textView, spaceView).forEach {
            it?.let {
                rootView.addView(it)
            }
        }

        val constraints = ConstraintSet().apply { clone(rootView) }

        constraints.apply {
            // Above xhigh the icon's top meets the target's bottom. Otherwise it follows the top
            // of a 1-pixel Space tied to the target's top (with a textPadding margin) and to its
            // bottom. In both cases the icon starts textPadding past the target's end.
            if (screenDensity > DisplayMetrics.DENSITY_XHIGH){
                connect(jumpIcon.id, ConstraintSet.START, guidelineEndId, ConstraintSet.END, textPadding)
                connect(jumpIcon.id, ConstraintSet.TOP, guidelineEndId, ConstraintSet.BOTTOM)
            }else {
                connect(spaceView.id, ConstraintSet.TOP, guidelineEndId, ConstraintSet.TOP, textPadding)
                connect(spaceView.id, ConstraintSet.BOTTOM, guidelineEndId, ConstraintSet.BOTTOM)

                connect(jumpIcon.id, ConstraintSet.START, guidelineEndId, ConstraintSet.END, textPadding)
                connect(jumpIcon.id, ConstraintSet.TOP, spaceView.id, ConstraintSet.TOP)
            }
        }.applyTo(rootView)


        (textView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The text view was sized 0 by 0 (match-constraint), so these four constraints set its
            // box. It starts at the icon's start and sits under it, stretching to the parent's end
            // and the root's bottom guideline.
            startToStart = jumpIcon.id
            topToBottom = jumpIcon.id
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToBottom = rootConstraints.bottomGuidelineId

            textView.layoutParams = this
        }
    }
}
