/*
 * Animates a toolbar overlay in which a background fades, a token icon slides and a counter strip
 * grows beside it, and later reverses these steps. prepareAndShow records the icon and counter
 * positions and waits until the counter text has a width, and then show plays the background
 * fade-in, the icon opening and the counter slide-in together. hide fades the background out and
 * then calls resetLayout, while closeIcon slides the icon back and collapses the strip. Each
 * animator built here, and each AnimatorSet that groups them, is appended to the inherited
 * animators list. resetLayout puts the views back at their recorded positions and hides them, and
 * every constructor calls it so the overlay starts invisible.
 */
package pch.apps.pchsweeps.ui.toolbar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import kotlinx.android.synthetic.main.toolbar_overlay.view.*
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener
import kotlin.math.roundToInt
import kotlin.math.roundToLong

class ToolbarOverlay : Animation {
    /**
     * show is reached through this static helper from the layout listener in prepareAndShow.
     */
    companion object {
        @JvmStatic
        fun showWhenLaidOut(overlay: ToolbarOverlay) = overlay.show()
    }

    /**
     * All three constructors do the same setup: inflate the layout into this view, hide everything
     * through resetLayout, turn off token flashing and clear any click listener.
     */
    constructor(context: Context) : super(context, null, 0, null) {
        inflate(getContext(), R.layout.toolbar_overlay, this)
        resetLayout()
        overlayTokensLL.setFlashEnabled(false)
        setOnClickListener(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0, null) {
        inflate(getContext(), R.layout.toolbar_overlay, this)
        resetLayout()
        overlayTokensLL.setFlashEnabled(false)
        setOnClickListener(null)
    }

    constructor(context: Context, attributeSet: AttributeSet?, style: Int) : super(
        context, attributeSet,
        style, null
    ) {
        inflate(getContext(), R.layout.toolbar_overlay, this)
        resetLayout()
        overlayTokensLL.setFlashEnabled(false)
        setOnClickListener(null)
    }

    private fun getBackgroundInAnimation(): Animator {
        // Alpha goes from 0 to 1 over 612 ms, but an INVISIBLE view draws nothing whatever its
        // alpha, so the start listener makes backgroundRL visible.
        val backgroundInAnimator = ObjectAnimator.ofFloat(backgroundRL, View.ALPHA, 0.0f, 1.0f).apply {
            duration = 612f.roundToLong()
            startDelay = 0f.roundToLong()
            addListener(
                object : SimpleStartAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        backgroundRL.visibility = View.VISIBLE
                    }
                }
            )
        }
        animators.add(backgroundInAnimator)
        return backgroundInAnimator
    }

    private fun getBackgroundOutAnimation(): Animator {
        val backgroundOutAnimation = ObjectAnimator.ofFloat(backgroundRL, View.ALPHA, 1.0f, 0.0f).apply {
            duration = 612f.roundToLong()
            addListener(
                object : SimpleEndAnimatorListener() {
                    // Once the fade-out ends, the cover's right edge is pulled back to the
                    // background's right edge, and then the counter background and the whole
                    // backdrop are hidden.
                    override fun onAnimationDone(animation: Animator) {
                        counterCover.right = counterBackground.right
                        counterBackground.visibility = View.INVISIBLE
                        backgroundRL.visibility = View.INVISIBLE
                    }
                }
            )
        }
        animators.add(backgroundOutAnimation)
        return backgroundOutAnimation
    }

    private fun getCounterCharactersOpeningAnimation(): Animator {
        // Both timing arguments are rounded from float literals, and the resulting animator is
        // registered like the others.
        val numberAnimator = counterText.getSlideInAnimation(1620.0001f.roundToLong(), 36f.roundToLong())
        animators.add(numberAnimator)
        return numberAnimator
    }

    private fun getIconClosingAnimation(): Animator {
        // The strip's right edge and width are captured when the animator is built, so every frame
        // clamps against the geometry from before the close began.
        val intermediateRight = counterBackground.x + counterBackground.width
        val backgroundWidth = counterBackground.width
        val iconClosingAnimation = overlayTokensLL.animateBack(0, 360f.roundToLong(), startAnchor.x,
            object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // the background shrinks to nothing during the first half of the animation
                    val ratioUsed = 1f - 2f * animation.animatedFraction
                    var width = if (ratioUsed > 0) backgroundWidth * ratioUsed else 0f
                    // The strip is anchored to the moving icon plus its background offset, so it
                    // follows the icon as it slides back.
                    var from = overlayTokensLL.x + overlayTokensLL.backgroundOffsetX
                    var to = from + width
                    // Clamping keeps the strip from passing its original right edge.
                    if (to > intermediateRight) to = intermediateRight
                    counterBackground.left = from.roundToInt()
                    counterBackground.right = to.roundToInt()
                    counterText.left = from.roundToInt()
                    counterText.right = to.roundToInt()
                    // During closing the cover reaches two thirds of an icon width past the
                    // strip's left edge.
                    counterCover.right =
                        (from + overlayTokensLL.iconSize * 2f / 3).roundToInt()
                    // Once the final frame has run, the listener removes itself so this closing
                    // logic no longer drives the views.
                    if (animation.animatedFraction >= 1) {
                        animation.removeUpdateListener(this)
                    }
                }
            })
        iconClosingAnimation.addListener(
            object : SimpleStartAnimatorListener() {
                override fun onAnimationStart(animator: Animator) {
                    counterCover.visibility = View.VISIBLE
                }
            })
        // The text bounds are captured before the animation starts because the update listener
        // overwrites them on every frame, and the end listener puts them back.
        val counterTextLeft = counterText.left
        val counterTextRight = counterText.right
        iconClosingAnimation.addListener(
            object : SimpleEndAnimatorListener() {
                override fun onAnimationDone(animation: Animator) {
                    counterBackground.visibility = View.INVISIBLE
                    counterText.visibility = View.INVISIBLE
                    counterText.left = counterTextLeft
                    counterText.right = counterTextRight
                }
            }
        )
        animators.add(iconClosingAnimation)
        return iconClosingAnimation
    }

    private fun getIconOpeningAnimation(): Animator {
        val intermediateAlign = counterBackground.x
        val intermediateRight = counterBackground.x + counterBackground.width
        val backgroundWidth = counterBackground.width
        val iconOpeningAnimator = overlayTokensLL.animateTwoStep(
            1080f.roundToLong(), centerAnchor.x, 180f.roundToLong(),
            startAnchor.x, 360f.roundToLong(), object : ValueAnimator.AnimatorUpdateListener {
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    // The width grows linearly but is forced to 0 while it is narrower than the
                    // icon. With backgroundWidth 300 and iconSize 48, fraction 0.1 gives 30, which
                    // becomes 0, and fraction 0.2 gives 60, which is kept.
                    var width = backgroundWidth * animation.animatedFraction
                    if (width < overlayTokensLL.iconSize) width = 0f
                    val from = overlayTokensLL.x + overlayTokensLL.backgroundOffsetX.toFloat()
                    var to = from + width
                    if (to > intermediateRight) to = intermediateRight
                    counterBackground.left = from.roundToInt()
                    counterBackground.right = to.roundToInt()
                    // While opening, the cover reaches only a third of an icon width past the
                    // strip's left edge.
                    counterCover.right =
                        (from + overlayTokensLL.iconSize / 3).roundToInt()

                    if (animation.animatedFraction >= 1) {
                        animation.removeUpdateListener(this)
                    }
                }
            })
        iconOpeningAnimator.addListener(
            object : SimpleEndAnimatorListener() {
                override fun onAnimationDone(animation: Animator) {
                    // setting to exact size rather than leaving to animation
                    counterBackground.left = intermediateAlign.roundToInt()
                    counterBackground.right = intermediateRight.roundToInt()
                    counterCover.visibility = View.INVISIBLE
                }
            }
        )
        animators.add(iconOpeningAnimator)
        return iconOpeningAnimator
    }

    /**
     * Positions must be saved before any layout pass can move the views. The listener keeps firing
     * on every layout while the counter text width is 0, and it removes itself before calling show
     * so the animation starts only once.
     */
    fun prepareAndShow() {
        overlayTokensLL.saveCurrentPosition()
        counterText.saveOriginalPosition()

        counterText.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // only continue once the counter text has a width
                    if (counterText.width != 0) {
                        counterText.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        showWhenLaidOut(this@ToolbarOverlay)
                    }
                }
            }
        )
    }

    /**
     * This overlay asks for no sounds, so the ready callback has nothing to do.
     */
    override fun getSoundResourceIds(): IntArray = intArrayOf()

    override fun onSoundsReady() {
    }

    fun show() {
        val counterBackgroundIn = AnimatorSet().apply {
            addListener(
                object : SimpleStartAnimatorListener() {
                    // resetLayout leaves the overlay and its parts INVISIBLE, so they are made
                    // visible when the set starts rather than when it is built.
                    override fun onAnimationStart(animation: Animator) {
                        this@ToolbarOverlay.visibility = View.VISIBLE
                        this@ToolbarOverlay.overlayTokensLL.visibility = View.VISIBLE
                        this@ToolbarOverlay.counterBackground.visibility = View.VISIBLE
                        this@ToolbarOverlay.counterCover.visibility = View.VISIBLE
                    }
                }
            )
            // The list is created if missing, because the set registers itself before its three
            // child animators add themselves.
            if (animators == null) animators = mutableListOf()
            animators.add(this)
            playTogether(
                getBackgroundInAnimation(),
                getIconOpeningAnimation(),
                getCounterCharactersOpeningAnimation()
            )
        }
        counterBackgroundIn.start()
    }

    fun setValue(value: Long) {
        counterText.setValue(value)
    }

    fun hide() {
        // The fade-out's own end listener hides the views, and this second end listener then
        // restores positions and visibility through resetLayout.
        val alphaAnimation = getBackgroundOutAnimation()
        alphaAnimation.addListener(object : SimpleEndAnimatorListener() {
            override fun onAnimationDone(animation: Animator) {
                resetLayout()
            }
        })
        animators.add(alphaAnimation)
        alphaAnimation.start()
    }

    /**
     * Reaches the same end state as hide immediately, without animating: the backdrop is fully
     * transparent, the cover matches the background edge and every part is hidden.
     */
    fun reset2() {
        backgroundRL.alpha = 0f
        counterCover.right = counterBackground.right
        counterBackground.visibility = View.INVISIBLE
        backgroundRL.visibility = View.INVISIBLE
        resetLayout()
    }

    fun resetLayout() {
        overlayTokensLL.x = overlayTokensLL.originalPosition.x
        counterText.x = counterText.getOriginalPosition().x
        backgroundRL.visibility = View.INVISIBLE
        overlayTokensLL.visibility = View.INVISIBLE
        counterText.hideCharacters()
        counterBackground.visibility = View.INVISIBLE
        // Fresh match-parent params replace whatever left and right edges the animations set on
        // the cover.
        counterCover.layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.MATCH_PARENT
        )
        counterCover.visibility = View.INVISIBLE
        visibility = View.INVISIBLE
    }

    fun setTokensVisible(boolean: Boolean) {
        overlayTokensLL.visibility = if (boolean) View.VISIBLE else View.INVISIBLE
    }

    /**
     * The listener may be null. When given, it is attached to the set and so reports the start and
     * end of the icon closing.
     */
    fun closeIcon(animatorListener: Animator.AnimatorListener?) {
        val counterCloserAnimator = AnimatorSet().apply {
            if (animatorListener != null) addListener(animatorListener)
            playTogether(getIconClosingAnimation())
        }
        animators.add(counterCloserAnimator)
        counterCloserAnimator.start()
    }

    /**
     * The counter animation is built by counterText, registered in the shared list and started at
     * once, and the delay is applied inside that animator.
     */
    fun animateCounter(delay: Long, duration: Long, delta: Int) {
        val animation = counterText.getNumberIncrementAnimation(delay, duration, delta)
        animators.add(animation)
        animation.start()
    }
}
