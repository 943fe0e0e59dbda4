/*
 * Toolbar icon showing a fixed trophy image at icon height, with a width that follows the image
 * and horizontal padding trimmed to make the icon narrower.
 */
package pch.apps.pchsweeps.ui.toolbar

import kotlin.math.roundToInt
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import pch.apps.pchsweeps.R

class RewardsIcon : Icon {

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, intDefStyle: Int) : super(context, attributeSet, intDefStyle)

    override fun initIcon() {
        image.scaleType = ImageView.ScaleType.FIT_CENTER
        image.setImageResource(R.drawable.ic_rewards_trophy_24dp)
        // UNSPECIFIED specs make the measured size come from the image's own drawable.
        image.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // remove asymmetry to reduce icon width
        val symmetryRemover = ((image.measuredWidth - image.measuredHeight) * .5f).roundToInt()
        // Half the width's excess over the height comes off each side. A 30 by 24 px image removes
        // 3 px left and right, and a taller image adds padding instead.
        setPadding(paddingLeft - symmetryRemover, paddingTop, paddingRight - symmetryRemover, paddingBottom)
    }

    override val customLayoutParams: LinearLayout.LayoutParams
        get() {
            val size = resources.getDimensionPixelSize(R.dimen.image_size_icon)
            // The height is fixed and the width wraps, so the trophy's proportions set the icon
            // width.
            return LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size)
        }

}
