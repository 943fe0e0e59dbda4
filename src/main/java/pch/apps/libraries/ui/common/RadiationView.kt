/*
 * Inflates the radiation layout into a frame and builds animators that pulse the whole view. Alpha
 * fades in and out while the scale grows from 1 to a given factor. The color variant plays a tint
 * animation on the inner image together with the pulse.
 */
package pch.apps.libraries.ui.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import pch.apps.libraries.ui.R
import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator
import pch.apps.libraries.ui.widgets.animations.ImageViewTintProperty

open class RadiationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.radiation, this)

        // Alpha 0 hides the view until a pulse animates it. This is skipped in the layout editor
        // so the preview still shows it.
        if (!this.isInEditMode) {
            alpha = 0f
        }
    }

    open fun getRadiationImageView(): ImageView {
        return findViewById(R.id.ivRadiation)
    }

    open fun createRadiationAnimator(duration: Long, startDelay: Long): ObjectAnimator {
        val scale = 4f
        return createPulseAnimator(duration, startDelay, scale)
    }

    fun createPulseAnimator(duration: Long, startDelay: Long, scale: Float): ObjectAnimator {
        // Alpha rises from 0 to 1 over the first 20% of the duration, holds until 80%, then falls
        // back to 0. For a 1000 ms pulse the fade-in ends at 200 ms and the fade-out starts at 800
        // ms.
        val alphaFrames = arrayOf(
            Keyframe.ofFloat(0.0f, 0.0f),
            Keyframe.ofFloat(0.2f, 1.0f),
            Keyframe.ofFloat(0.8f, 1.0f),
            Keyframe.ofFloat(1.0f, 0.0f)
        )

        val frame = PropertyValuesHolder.ofKeyframe(ALPHA, *alphaFrames)
        val scaleFrameX = PropertyValuesHolder.ofFloat(SCALE_X, 1f, scale)
        val scaleFrameY = PropertyValuesHolder.ofFloat(SCALE_Y, 1f, scale)
        // All three properties animate this frame rather than the inner image, so its children
        // scale along with it.
        val animator = ObjectAnimator.ofPropertyValuesHolder(this, frame, scaleFrameX, scaleFrameY)
        animator.duration = duration
        animator.startDelay = startDelay
        return animator
    }

    fun createScaledPulseAnimator(duration: Long, startDelay: Long, scale: Float): ObjectAnimator {
        return createPulseAnimator(duration, startDelay, scale)
    }

    fun createColorPulseAnimator(duration: Long, startDelay: Long, scale: Float, startTint: Int, endTint: Int): Animator {
        val set = AnimatorSet()
        val pulse = createPulseAnimator(duration, startDelay, scale)
        set.playTogether(pulse)

        val view = findViewById<ImageView>(R.id.ivRadiation)
        // The tint targets the inner image and uses the pulse's duration and start delay, so both
        // run in step.
        val tintAnimator = ObjectAnimator.ofObject(view, ImageViewTintProperty.getInstance(),
            ArgbEvaluator.getInstance(), startTint, endTint
        )
        tintAnimator.duration = duration
        tintAnimator.startDelay = startDelay
        set.playTogether(tintAnimator)
        return set
    }
}
