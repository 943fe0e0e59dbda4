/*
 * Custom view that inflates the locked-token layout and hands out its token icon, its lock image
 * and an animation that pops the lock in. Every constructor inflates the same layout and turns off
 * child clipping. getTokenLockIconAnimation builds a new, unstarted animator on each call, which
 * the caller must start.
 */
package pch.apps.pchsweeps.ui.toolbar.token

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import pch.apps.pchsweeps.R

/**
 * The big game token, with a lock imposed in front.
 */
@SuppressLint("ViewConstructor")
class LockedToken : ConstraintLayout {
    @SuppressLint("ViewConstructor")
    constructor(context: Context) : super(context, null, 0) {
        inflate(context, R.layout.toolbar_content_locked_token, this)
        // Child clipping is off so the lock can draw past this view's bounds while its scale is
        // above 1.
        clipChildren = false
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        inflate(context, R.layout.toolbar_content_locked_token, this)
        clipChildren = false
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        inflate(context, R.layout.toolbar_content_locked_token, this)
        clipChildren = false
    }

    fun getTokenIcon() = findViewById<TokenIcon>(R.id.tokenIcon)
    fun getTokenLockIcon() = findViewById<View>(R.id.ivLock)
    /**
     * Each call returns a new AnimatorSet. Its scale keyframes go from 0 to 1.5 to 1 over 400 ms,
     * overshooting before settling at full size.
     */
    fun getTokenLockIconAnimation(): Animator {
        // Grow in the x and y.
        val growInX = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivLock), View.SCALE_X, 0f, 1.5f, 1f)
            .apply { duration = 400 }
        // Both axes use the same keyframes and duration, so the lock keeps its proportions
        // throughout.
        val growInY = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.ivLock), View.SCALE_Y, 0f, 1.5f, 1f)
            .apply { duration = 400 }
        val grow = AnimatorSet()
            .apply {
                playTogether(growInX, growInY)
                addListener(object:Animator.AnimatorListener {
                    override fun onAnimationRepeat(animator: Animator) {}
                    override fun onAnimationCancel(animator: Animator) {}
                    override fun onAnimationEnd(animator: Animator) { }
                    // The lock becomes visible only when the animation starts. Its scale is 0 at
                    // that moment, so it grows from nothing instead of flashing at full size.
                    override fun onAnimationStart(animator: Animator) {
                        findViewById<ImageView>(R.id.ivLock).visibility = View.VISIBLE
                    }
                })
            }


        return grow
    }
}
