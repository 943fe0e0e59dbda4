/*
 * A confirmation badge that pops in, shows either a checkmark with its first-entry text or a
 * multiplier, and can play a second pop with a fading white halo. Each constructor inflates the
 * layout and auto-sizes the multiplier text. createShowAnimator and getEntry2Animator only build
 * animators and leave starting them to the caller. showCheckmark and showMultiplier switch between
 * the two content states, and setColor and setLabelBackground restyle the parts. The animators
 * turn views VISIBLE when they start, so the layout can keep them hidden until then.
 */
package pch.apps.libraries.ui.widgets.entries

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import androidx.core.widget.TextViewCompat
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.sdk.bridge.SdkCallBridge
import pch.apps.libraries.ui.R

class SweepsGrantedView : ConstraintLayout {

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.processing_animation_sweeps_granted_view, this)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(findViewById<AppCompatTextView>(R.id.tvMultiplier), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.processing_animation_sweeps_granted_view, this)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(findViewById<AppCompatTextView>(R.id.tvMultiplier), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        inflate(context, R.layout.processing_animation_sweeps_granted_view, this)
        TextViewCompat.setAutoSizeTextTypeWithDefaults(findViewById<AppCompatTextView>(R.id.tvMultiplier), TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM)
    }

    // Overshooting pop-in scale shared by the show and entry-2 animations
    private object Anim {
        val scaleXHolder = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.0f, 1.1f, 1.0f)
        val scaleYHolder = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.0f, 1.1f, 1.0f)
    }

    /**
     * Builds the entrance: the whole view scales with the overshoot from Anim while the checkmark
     * scales plainly from 0 to 1, and both play at once. The duration is set on the set and so
     * applies to both children, for example 400 gives each scale 400 ms.
     */
    fun createShowAnimator(duration: Long): Animator {
        val scaleX = PropertyValuesHolder.ofFloat(SCALE_X, 0.0f, 1.0f)
        val scaleY = PropertyValuesHolder.ofFloat(SCALE_Y, 0.0f, 1.0f)

        val backgroundAnimator =
            ObjectAnimator.ofPropertyValuesHolder(this, Anim.scaleXHolder, Anim.scaleYHolder).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Made visible only when the animation starts, so the view can stay hidden
                        // until the caller starts the animator.
                        this@SweepsGrantedView.visibility = VISIBLE
                    }
                })
            }

        val checkAnimator =
            ObjectAnimator.ofPropertyValuesHolder(
                findViewById<ImageView>(R.id.ivCheck),
                scaleX,
                scaleY
            ).apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        findViewById<ImageView>(R.id.ivCheck).visibility = VISIBLE
                    }
                })
            }

        return AnimatorSet().apply {
            playTogether(backgroundAnimator, checkAnimator)
            setDuration(duration)
        }
    }

    /**
     * Checkmark state: the check and the first-entry text are shown and the multiplier is hidden;
     * showMultiplier is its exact opposite.
     */
    fun showCheckmark() {
        findViewById<ImageView>(R.id.ivCheck).visibility = VISIBLE
        findViewById<AppCompatTextView>(R.id.tvEntry1).visibility = VISIBLE
        findViewById<AppCompatTextView>(R.id.tvMultiplier).visibility = INVISIBLE
    }

    fun showMultiplier(multiplier: Int) {
        findViewById<ImageView>(R.id.ivCheck).visibility = INVISIBLE
        findViewById<AppCompatTextView>(R.id.tvEntry1).visibility = INVISIBLE

        findViewById<AppCompatTextView>(R.id.tvMultiplier).apply {
            visibility = VISIBLE
            // The multiplier goes through a format string resource, so 3 is rendered in whatever
            // form that string defines.
            text = resources.getString(R.string.processing_animation_sweeps_granted_multiplier, multiplier)
        }
    }

    /**
     * Builds the second-entry effect without starting it: the view pops again with the shared
     * overshoot over 300 ms with deceleration, while the white halo grows from 1x to 1.5x and
     * fades to transparent through SdkCallBridge.animateValues.
     */
    fun getEntry2Animator(): Animator {
        val pvhScaleX = PropertyValuesHolder.ofFloat(SCALE_X, 1.0f, 1.5f)
        val pvhScaleY = PropertyValuesHolder.ofFloat(SCALE_Y, 1.0f, 1.5f)
        val pvhAlpha = PropertyValuesHolder.ofFloat(ALPHA, 1.0f, 0.0f)

        val entry2Animator =
            ObjectAnimator.ofPropertyValuesHolder(this, Anim.scaleXHolder, Anim.scaleYHolder).apply {
                duration = 300
                interpolator = DecelerateInterpolator()
            }

        val firstEntryHaloView = findViewById<ImageView>(R.id.ivWhiteHalo)
        val firstEntryHaloViewAnimator = SdkCallBridge
            .animateValues(firstEntryHaloView, arrayOf(pvhScaleX, pvhScaleY, pvhAlpha), 100L, 200L)
            .apply {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        firstEntryHaloView.visibility = VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // GONE after the fade, so the enlarged, transparent halo no longer takes
                        // part in layout or drawing.
                        firstEntryHaloView.visibility = GONE
                    }
                })
            }

        // No duration is set on this set, so each child keeps its own timing.
        return AnimatorSet().apply {
            playTogether(entry2Animator, firstEntryHaloViewAnimator)
        }
    }

    /**
     * Tints the check image and colors all three texts; the label image is left untouched and
     * changes only through setLabelBackground.
     */
    fun setColor(@ColorInt color: Int) {
        findViewById<ImageView>(R.id.ivCheck).setColorFilter(color)
        findViewById<AppCompatTextView>(R.id.tvEntry1).setTextColor(color)
        findViewById<AppCompatTextView>(R.id.tvMultiplier).setTextColor(color)
        findViewById<TextView>(R.id.tvComplete).setTextColor(color)
    }

    fun setLabelBackground(@DrawableRes drawableRes: Int) {
        findViewById<ImageView>(R.id.ivLabel).setImageResource(drawableRes)
    }
}
