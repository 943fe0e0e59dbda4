/*
 * Toolbar icon showing the user's level image in a square the size of the icon dimension, set from
 * outside through setUserLevelImage.
 */
package pch.apps.pchsweeps.ui.toolbar

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import pch.apps.pchsweeps.R

class LevelIcon : Icon {

    constructor(context: Context) : super(context, null, 0)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, intDefStyle: Int) : super(context, attributeSet, intDefStyle)

    override fun initIcon() {
        // Only the layout editor preview gets a placeholder avatar; at runtime the image stays
        // empty until setUserLevelImage is called.
        if (isInEditMode) {
            setUserLevelImage(R.drawable.ic_level_avatar)
        }
    }

    override val customLayoutParams: LinearLayout.LayoutParams
        get() {
            val size = resources.getDimensionPixelSize(R.dimen.image_size_icon)
            return LinearLayout.LayoutParams(size, size)
        }

    fun setUserLevelImage(@DrawableRes drawableRes: Int) {
        val drawable = ResourcesCompat.getDrawable(resources, drawableRes, null)
        // A missing drawable leaves the current image in place.
        if (drawable != null) {
            image.setImageDrawable(drawable)
        }
    }

}
