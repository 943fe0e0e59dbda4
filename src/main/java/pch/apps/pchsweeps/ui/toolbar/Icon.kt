/*
 * Base for toolbar icons: a FlashyLinearLayout holding one ImageView, with a background that
 * toggles between a teal resource color and transparent. Every constructor creates the image and
 * runs setupIcon. That adds the image with the subclass's customLayoutParams, passes it to
 * setFlashyImageView, calls the subclass's initIcon and starts transparent. Toggling is delegated
 * to AppCallBridge, and currentColor decides both isToggledOn and targetColor.
 */
package pch.apps.pchsweeps.ui.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.common.FlashyLinearLayout

abstract class Icon : FlashyLinearLayout, BackgroundColorToggler {

    var image: ImageView
    override var onColor: Int = 0
    override var currentColor: Int = 0

    constructor(context: Context) : super(context, null, 0) {
        image = ImageView(context)
        setupIcon()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        image = ImageView(context)
        setupIcon()
    }

    constructor(context: Context, attributeSet: AttributeSet?, intDefStyle: Int) : super(context, attributeSet, intDefStyle) {
        image = ImageView(context)
        setupIcon()
    }

    private fun setupIcon() {
        // This runs inside the Icon constructor, before subclass initializers, so the
        // customLayoutParams and initIcon overrides can rely only on image and resources.
        image.layoutParams = customLayoutParams
        image.adjustViewBounds = true
        addView(image)

        setFlashyImageView(image)

        gravity = Gravity.CENTER
        orientation = LinearLayout.VERTICAL

        initIcon()

        onColor = ContextCompat.getColor(context, R.color.tealDark_distribute)
        currentColor = Color.TRANSPARENT
        setBackgroundColor(currentColor)
    }

    override val offColor: Int
        get() = Color.TRANSPARENT

    override val targetColor: Int
        get() = if (isToggledOn) offColor else onColor

    override val animatedView: View
        get() = this

    override fun toggleBackgroundColor(delay: Long, duration: Long) {
        AppCallBridge.toggleBackgroundColor(this, delay, duration)
    }

    override val isToggledOn: Boolean
        get() = currentColor == onColor

    abstract val customLayoutParams: LinearLayout.LayoutParams

    abstract fun initIcon()

}
