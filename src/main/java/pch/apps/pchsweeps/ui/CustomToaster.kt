package pch.apps.pchsweeps.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * The message a promotion shows over MainActivity; TOAST_PROMOCOOL_SUCCESSFULL is the id of a
 * successful promo, whose dismissal leads home.
 */
class CustomToaster @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {
    fun hide() {
        visibility = GONE
    }

    companion object {
        const val TOAST_PROMOCOOL_SUCCESSFULL = 1
    }
}
