/*
 * Provides a RelativeLayout that plays a press animation on touch down, a release animation on up
 * or cancel (clicking only on up), and an optional wait animation that replays one second after
 * each end. All three animations live in nullable fields. `startAnimation` ignores null, so once
 * `releaseAnimations` has cancelled and nulled them, touches still work but animate nothing.
 * `setBorder` and `setBackgroundColor` only act on a GradientDrawable background.
 */
package pch.apps.pchsweeps.ui.common

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import pch.apps.libraries.ui.R
import pch.apps.libraries.ui.widgets.animations.AnimationFactory

open class AnimatedRelativeLayout : RelativeLayout {
    /**
     * `growthFactor` is read here, during construction, so an override must compute its value
     * without relying on subclass fields that are not yet set.
     */
    var pressAnimation: Animation? = AnimationFactory.createPressAnimation(growthFactor)
    var releaseAnimation: Animation? = AnimationFactory.createReleaseAnimation(this, growthFactor)
    var waitAnimation: Animation? = null

    open val growthFactor: Float
        get() = 1.2f

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        waitAnimation = AnimationUtils.loadAnimation(context, R.anim.button_jiggle)
    }

    fun setBorder(borderColor: Int, borderWidth: Int) {
        if (background is GradientDrawable) {
            (background as GradientDrawable).setStroke(borderWidth, borderColor)
        }
    }

    /**
     * Needs `waitAnimation` to be non-null, so it must not run after `releaseAnimations` has
     * cleared it.
     */
    fun setWaitLooping(active: Boolean) {
        if (active) {
            waitAnimation!!.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    //Restart the wait animation after a delay each time it ends
                    postDelayed(Runnable { startAnimation(waitAnimation) }, 1000)
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })

            // Starting only when idle or finished keeps a second call from restarting a run in
            // progress.
            if (!waitAnimation!!.hasStarted() || waitAnimation!!.hasEnded()) {
                startAnimation(waitAnimation)
            }
        } else {
            // The listener is removed before cancel, so the end callback fired by cancelling does
            // not schedule another run.
            waitAnimation!!.setAnimationListener(null)
            waitAnimation!!.cancel()
            clearAnimation()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        with(event.actionMasked) {
            when (this) {
                // Returning true on down keeps the later up and cancel events coming to this view.
                MotionEvent.ACTION_DOWN -> {
                    this@AnimatedRelativeLayout.startAnimation(pressAnimation)
                    return true
                }
                MotionEvent.ACTION_UP -> {
                    this@AnimatedRelativeLayout.startAnimation(releaseAnimation)
                    performClick()
                    return true
                }
                MotionEvent.ACTION_CANCEL -> {
                    this@AnimatedRelativeLayout.startAnimation(releaseAnimation)
                    return true
                }
                else -> return super.onTouchEvent(event)
            }
        }
    }

    /**
     * Unlike the base method, a background that is not a GradientDrawable is left unchanged.
     */
    override fun setBackgroundColor(color: Int) {
        if (background is GradientDrawable) {
            (background as GradientDrawable).setColor(color)
        }
    }

    override fun startAnimation(pAnimation: Animation?) {
        if (pAnimation != null) {
            super.startAnimation(pAnimation)
        }
    }

    fun releaseAnimations() {
        pressAnimation?.run {
            cancel()
            pressAnimation = null
        }

        releaseAnimation?.run {
            cancel()
            releaseAnimation = null
        }

        waitAnimation?.run {
            setAnimationListener(null)
            cancel()
            waitAnimation = null
        }

        animation?.cancel()
        clearAnimation()
    }
}
