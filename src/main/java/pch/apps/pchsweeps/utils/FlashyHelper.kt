/*
 * Runs a short flash on an ImageView when it is touched, using animations built from white and the
 * given colour. handleTouch starts the press animation on down and the release animation on up or
 * cancel. Both animations are built by initAnimations, which the constructor calls. The pressed
 * flag pairs each release with one earlier press, so repeated or unmatched events start nothing.
 * Calling initAnimations again rebuilds both animations, for example with a new colour.
 */
package pch.apps.pchsweeps.utils

import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import pch.apps.libraries.ui.widgets.animations.AnimationFactory
import pch.apps.libraries.ui.widgets.animations.FlashFromColorAnimation
import pch.apps.libraries.ui.widgets.animations.FlashToColorAnimation

class FlashyHelper
/**
 * JvmOverloads adds a Java constructor that takes only the view, with the colour defaulting to 0.
 */
@JvmOverloads
constructor(view: ImageView, color: Int = 0) {

    private var pressAnimation: Animation? = null
    private var releaseAnimation: Animation? = null

    private var pressed: Boolean = false

    init {
        initAnimations(view, color)
    }

    // ----------------------------------
    // Public methods
    // ----------------------------------

    fun handleTouch(view: View, event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A disabled view never sets pressed, so its later up or cancel starts no release
                // animation either.
                if (pressed.not() && view.isEnabled) {
                    pressed = true
                    view.startAnimation(pressAnimation)
                }
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (pressed) {
                    pressed = false
                    view.startAnimation(releaseAnimation)
                }
            }
        }
    }

    // ----------------------------------
    // private methods
    // ----------------------------------
    fun initAnimations(view: ImageView, color: Int) {
        val DURATION = 50L

        // The old animation's listener is cleared before the animation is replaced, and only the
        // release animation gets an end listener.
        pressAnimation?.setAnimationListener(null)

        pressAnimation = FlashToColorAnimation(view, Color.WHITE, color).apply {
            duration = DURATION
            interpolator = LinearInterpolator()
        }

        releaseAnimation?.setAnimationListener(null)

        releaseAnimation = FlashFromColorAnimation(view, Color.WHITE, color).apply {
            duration = DURATION
            interpolator = LinearInterpolator()
            setAnimationListener(AnimationFactory.SimpleAnimationEndListener(view))
        }
    }
}
