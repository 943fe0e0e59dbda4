package pch.apps.pchsweeps.ui.dashboard.tracker

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener

/**
 * The entry multiplier icon of a dashboard tracker ("1x", "2x", "5x" or "10x"). It is greyed out
 * once the mission's bonus has been earned.
 */
class EntryMultiplier @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatImageView(context, attrs, defStyle) {

    enum class Type {
        ENTRY_1X, ENTRY_2X, ENTRY_5X, ENTRY_10X
    }

    private val multiplierTypes: Map<String, Type> =
            mapOf("1x" to Type.ENTRY_1X, "2x" to Type.ENTRY_2X, "5x" to Type.ENTRY_5X, "10x" to Type.ENTRY_10X)

    /**
     * Fades the icon to its inactive alpha.
     */
    val entryMultiplierGreyOutAnimation: Animator
        get() = ObjectAnimator.ofFloat(this, View.ALPHA, alpha, INACTIVE_ALPHA)

    /**
     * A string that is not a known multiplier leaves the icon as it is.
     */
    fun setMultiplier(multiplier: String) {
        multiplierTypes[multiplier]?.let {
            setImageResource(iconOf(it))
            visibility = VISIBLE
        }
    }

    /**
     * The icon grows, switches to the new multiplier at its largest and shrinks back.
     */
    fun createMultiplierAnimation(multiplier: String): Animator {
        val grow = AnimatorSet()
        grow.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.5f), ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.5f))
        grow.duration = 350
        grow.addListener(object : SimpleEndAnimatorListener() {
            override fun onAnimationDone(animation: Animator) {
                setMultiplier(multiplier)
            }
        })
        val shrink = AnimatorSet()
        shrink.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, 1.5f, 1f), ObjectAnimator.ofFloat(this, View.SCALE_Y, 1.5f, 1f))
        shrink.duration = 350
        val set = AnimatorSet()
        set.playSequentially(grow, shrink)
        return set
    }

    /**
     * Active means the multiplier has been used up: the icon shows greyed out.
     */
    fun setActive(active: Boolean) {
        alpha = if (active) INACTIVE_ALPHA else 1f
    }

    private fun iconOf(type: Type): Int = when (type) {
        Type.ENTRY_1X -> R.drawable.ic_multiplier_bg_x1
        Type.ENTRY_2X -> R.drawable.ic_multiplier_bg_x2
        Type.ENTRY_5X -> R.drawable.ic_multiplier_bg_x5
        Type.ENTRY_10X -> R.drawable.ic_multiplier_bg_x10
    }

    companion object {
        private const val INACTIVE_ALPHA = 0.4f
    }
}
