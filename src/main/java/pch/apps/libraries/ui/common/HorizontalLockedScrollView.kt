package pch.apps.libraries.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * a [HorizontalScrollView] that ignores all touch input and hides its scroll bars,
 * so it can only be scrolled programmatically
 */
open class HorizontalLockedScrollView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    /**
     * Scroll bars are hidden, since the user cannot drag this view.
     */
    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        scrollBarStyle = SCROLLBARS_OUTSIDE_OVERLAY
    }

    /**
     * Not intercepting leaves touches to the children, so they stay interactive.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Touches are never consumed, so any event reaching this view passes back to its parent.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }
}
