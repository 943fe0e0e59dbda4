package pch.apps.libraries.ui.common

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import pch.apps.libraries.ui.R

class FixedAspectRatioRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Ratio defaults to 4:3 and may be overridden from XML; both values are used as divisors, so
     * neither may be zero.
     */
    private var aspectRatioWidth = 4
    private var aspectRatioHeight = 3

    init {
        attrs?.let { _attrs ->
            val a = context.theme.obtainStyledAttributes(_attrs, R.styleable.FixedAspectRatioRelativeLayout, 0, 0)
            try {
                aspectRatioWidth = a.getInt(R.styleable.FixedAspectRatioRelativeLayout_aspectRatioWidth, this.aspectRatioWidth)
                aspectRatioHeight = a.getInt(R.styleable.FixedAspectRatioRelativeLayout_aspectRatioHeight, this.aspectRatioHeight)
            } finally {
                a.recycle()
            }
        }
    }

    /**
     * Fits the largest box of the given ratio inside the offered size. Example at 4:3: width 1080
     * gives height 1080 * 3 / 4 = 810; if only 600 is available, width becomes 600 * 4 / 3 = 800
     * and height 600. Integer division truncates.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specWidthSize = MeasureSpec.getSize(widthMeasureSpec)
        val specHeightSize = MeasureSpec.getSize(heightMeasureSpec)

        val w: Int
        var h: Int
        // Compute the actual height keeping the correct ratio
        h = specWidthSize * aspectRatioHeight / aspectRatioWidth

        // Check if the height with the correct ratio is bigger than the actual height available.
        if (h > specHeightSize) {
            // If it is, that means that the height can't be the max possible and we need to control
            // it by the height; otherwise, we wouldn't use the full available space keeping the
            // aspect ratio correct.

            // Compute the actual width keeping the correct ratio
            w = specHeightSize * aspectRatioWidth / aspectRatioHeight
            h = specHeightSize
        } else {
            w = specWidthSize
        }
        // Both sides are forced EXACTLY, so children measure against the fitted box, not the
        // original specs.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        )
    }
}
