/*
 * A colored halo with a multiplier label in its middle, inflated from its own layout into this
 * ConstraintLayout. Every constructor inflates the same layout and turns on uniform auto-sizing
 * for the label, so the label scales its text to fit its bounds. Callers then tint it with
 * setColor and fill in the text with setMultiplier, in either order.
 */
package pch.apps.libraries.ui.widgets.entries

import android.content.Context
import androidx.core.widget.TextViewCompat
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import pch.apps.libraries.ui.R

class HaloView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.processing_animation_sweeps_halo_view, this)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(findViewById<AppCompatTextView>(R.id.tvMultiplier), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.processing_animation_sweeps_halo_view, this)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(findViewById<AppCompatTextView>(R.id.tvMultiplier), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.processing_animation_sweeps_halo_view, this)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(findViewById<AppCompatTextView>(R.id.tvMultiplier), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    /**
     * Tints the background image through a color filter and gives the label the same color, so
     * both parts always match.
     */
    fun setColor(@ColorInt color: Int) {
        findViewById<ImageView>(R.id.ivBackground).setColorFilter(color)
        findViewById<AppCompatTextView>(R.id.tvMultiplier).setTextColor(color)
    }

    fun setMultiplier(mult: String) {
        findViewById<AppCompatTextView>(R.id.tvMultiplier).apply {
            this.text = mult
        }
    }
}
