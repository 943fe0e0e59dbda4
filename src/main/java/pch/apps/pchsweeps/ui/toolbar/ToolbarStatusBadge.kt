/*
 * Shows a user status badge whose background can be toggled between transparent and a yellow color
 * resource, with touches forwarded to a flash helper built on the badge.
 */
package pch.apps.pchsweeps.ui.toolbar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import app.sdk.bridge.AppCallBridge
import pch.apps.libraries.ui.common.StatusBadgeView
import pch.apps.libraries.ui.common.UserBadgeData
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.utils.FlashyHelper

class ToolbarStatusBadge @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : StatusBadgeView(context, attrs, defStyleAttr), BackgroundColorToggler {
    private val flashyHelper = FlashyHelper(getBadge())

    /**
     * currentColor starts at 0, which equals Color.TRANSPARENT, so the badge starts toggled off
     * and targetColor is onColor.
     */
    override val isToggledOn: Boolean
        get() = currentColor == onColor
    override fun toggleBackgroundColor(startDelay: Long, duration: Long) {
        AppCallBridge.toggleBackgroundColor(this, startDelay, duration)
    }

    override val targetColor: Int
        get() = if (isToggledOn) offColor else onColor
    override val offColor: Int
        get() = Color.TRANSPARENT
    override val onColor: Int = ContextCompat.getColor(getContext(), R.color.capital_yellow)
    override var currentColor: Int = 0

    override fun getTextFontSize(): Int = resources.getDimensionPixelSize(R.dimen.text_size_tiny)
    override val animatedView: View
        get() = this

    /**
     * The helper sees the event first, and the base view's handling decides the return value.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        flashyHelper.handleTouch(this, event)
        return super.onTouchEvent(event)
    }

    override fun setUpBadge(userBadgeData: UserBadgeData?) {
        super.setUpBadge(userBadgeData)
        // Flash animations are set up only for non-null data, using its level color.
        userBadgeData?.also {
            flashyHelper.initAnimations(getBadge(), userBadgeData.levelColor)
        }
    }

    /**
     * Applies the initial currentColor of 0, so the badge starts transparent.
     */
    init {
        setBackgroundColor(currentColor)
    }
}
