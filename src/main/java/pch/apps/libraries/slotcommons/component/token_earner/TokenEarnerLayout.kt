/*
 * A scrolling widget that shows token progress toward a target. It draws a target image and a
 * progress bar, and a tap on the info button toggles a pop-up. setTokenProgress stores the current
 * and maximum counts, picks the target image, tints it once the target is reached, and passes both
 * counts to the ProgressStatusView. createProgressAnimator reads those stored counts, so it must
 * be called after setTokenProgress. It returns either the bar's own progress animation or, when
 * the new value reaches the maximum, a set that fills the bar and then flashes and pulses the
 * target image.
 */
package pch.apps.libraries.slotcommons.component.token_earner

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.libraries.ui.utils.Utility
import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator
import pch.apps.libraries.ui.widgets.animations.ImageViewTintProperty

class TokenEarnerLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    /**
     * Flipped on every info tap, even when the pop-up animation is disabled, so the button icon
     * and the listener calls stay in step.
     */
    private var popUpOpen = false
    /**
     * When false, a tap still swaps the icon and notifies the listener, but no show or hide
     * animation runs.
     */
    private var popUpEnabled = true
    /**
     * Built once in init with SRC_ATOP, so the overlay colour paints only over the target image's
     * visible pixels.
     */
    private var overlayFilter: ColorFilter? = null

    private var popUpListener: PopUpListener? = null
    /**
     * This flag and statusBarSized make each sizing step in onLayout run once instead of on every
     * layout pass.
     */
    private var titleSized = false
    private var statusBarSized = false

    /**
     * Branches on the state before the tap. If open, it sets the "open" icon, plays the hide
     * animation and calls hidePopUp; otherwise it does the reverse. The flag is flipped only at
     * the end.
     */
    private val infoClickListener = View.OnClickListener {
        if (popUpOpen) {
            (findViewById<View>(R.id.infoButton) as ImageView).setImageResource(R.drawable.token_earner_popup_open)
            if (popUpEnabled)
                (findViewById<View>(R.id.popUpMessage) as PopUpMessage).getHideAnimation().start()
            popUpListener?.hidePopUp()
        } else {
            (findViewById<View>(R.id.infoButton) as ImageView).setImageResource(R.drawable.token_earner_popup_close)
            if (popUpEnabled)
                (findViewById<View>(R.id.popUpMessage) as PopUpMessage).getShowAnimation().start()
            popUpListener?.showPopUp()
        }
        popUpOpen = !popUpOpen
    }

    /**
     * Written only by setTokenProgress and read by createProgressAnimator. Both stay 0 until set,
     * and at 0/0 createProgressAnimator returns null.
     */
    var currentTokens = 0
    var maxTokens = 0

    init {
        popUpOpen = false
        popUpEnabled = true
        // Must run before any findViewById call here or in the other methods, since every child
        // view comes from this layout.
        inflate(context, R.layout.component_token_earner_layout, this)
        overlayFilter = PorterDuffColorFilter(ContextCompat.getColor(context, R.color.slots_component_token_earner_overlay), PorterDuff.Mode.SRC_ATOP)
        // With clipping off, the target image can draw past its bounds while it scales to 1.5x in
        // the completion animation.
        clipChildren = false
        clipToPadding = false
        (findViewById<ImageView>(R.id.infoButton)).setOnClickListener(infoClickListener)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Width is 0 before the first measure, so the title is shrunk on the first pass with a
        // real width, to the layout width minus a 4dp margin.
        if (width > 0 && !titleSized) {
            titleSized = true
            val leftMargin = resources.getDimensionPixelOffset(R.dimen.view_4dp)
            val title = findViewById<View>(R.id.title) as TextView
            Utility.shrinkTextToWidth(title, width - leftMargin)
        }

        val tokenMax = findViewById<View>(R.id.tokenMax) as ImageView
        // The bar is reset once, on the first pass where the target image has a nonzero width.
        if (tokenMax.width > 0 && !statusBarSized) {
            statusBarSized = true
            (findViewById<View>(R.id.statusBar) as ProgressStatusView).reset()
        }
    }

    fun setPopUpListener(listener: PopUpListener, enabled: Boolean) {
        popUpListener = listener
        popUpEnabled = enabled
        // The pop-up is hidden at once when animation is disabled, because no hide animation would
        // run for it later.
        if (!popUpEnabled && findViewById<View>(R.id.popUpMessage).visibility == View.VISIBLE)
            findViewById<LinearLayout>(R.id.popUpMessage).visibility = View.GONE
    }

    fun setTokenProgress(max: Int, current: Int, price: String) {
        // Any max other than 10000 or 100000 leaves the current image unchanged.
        when (max) {
            10000 -> (findViewById<View>(R.id.tokenMax) as ImageView).setImageResource(R.drawable.token_earner_amount_10k)
            100000 -> (findViewById<View>(R.id.tokenMax) as ImageView).setImageResource(R.drawable.token_earner_amount_100k)
        }
        (findViewById<View>(R.id.popUpMessage) as PopUpMessage).setMessage(price, StringUtils.formatNumber(max.toLong()))
        // For example, max 10000 with current 10000 applies the overlay tint; with current 9500
        // the tint is cleared.
        if (current >= max) {
            (findViewById<View>(R.id.tokenMax) as ImageView).setColorFilter(overlayFilter)
        } else {
            (findViewById<View>(R.id.tokenMax) as ImageView).colorFilter = null
        }
        maxTokens = max
        currentTokens = current
        (findViewById<View>(R.id.statusBar) as ProgressStatusView).setMaxProgress(maxTokens)
        (findViewById<View>(R.id.statusBar) as ProgressStatusView).setProgress(currentTokens)
    }

    /**
     * Returns null when currentTokens is already at or above maxTokens. It does not update
     * currentTokens itself.
     */
    fun createProgressAnimator(time: Long, delay: Long, progress: Int): Animator? {
        var animatorToken: Animator? = null
        if (currentTokens < maxTokens) {
            // On reaching the max, the bar's completion animation gets no delay of its own,
            // because the outer set carries the delay.
            if (progress >= maxTokens) {
                val animatorBar: Animator = (findViewById<View>(R.id.statusBar) as ProgressStatusView)
                        .createCompleteAnimator(time, 0L)
                // For example, time 2000 gives a 200 colour-and-scale phase that starts at 1800,
                // so it ends together with the bar.
                val animateArgb = (0.1f * time).toLong()
                // The tint runs transparent, then yellow, then the overlay colour, ending on the
                // same colour setTokenProgress applies at the max.
                val animColor = ObjectAnimator.ofObject(
                        findViewById<View>(R.id.tokenMax) as ImageView,
                        ImageViewTintProperty.getInstance(),
                        ArgbEvaluator.getInstance(),
                        ContextCompat.getColor(context, R.color.transparent),
                        ContextCompat.getColor(context, R.color.yellow),
                        ContextCompat.getColor(context, R.color.slots_component_token_earner_overlay)
                ).apply { duration = animateArgb }
                // The scale goes 1, then 1.5 at the midpoint, then back to 1. X and Y share these
                // keyframes, so the image pulses evenly.
                val keyframes = arrayOf(Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.5f, 1.5f), Keyframe.ofFloat(1f, 1f))
                val pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, *keyframes)
                val animScaleX = ObjectAnimator.ofPropertyValuesHolder(findViewById<View>(R.id.tokenMax) as ImageView, pvhScaleX)
                        .apply { duration = animateArgb }
                val pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, *keyframes)
                val animScaleY = ObjectAnimator.ofPropertyValuesHolder(findViewById<View>(R.id.tokenMax) as ImageView, pvhScaleY)
                        .apply { duration = animateArgb }
                // The token highlight runs at the end of the progress bar animation
                val animatorScale = AnimatorSet().apply {
                    startDelay = (time * 0.9f).toLong()
                    playTogether(animColor, animScaleX, animScaleY)
                }
                // Both children start together when the set starts, after delay. The scale set's
                // own 0.9 × time delay places it near the bar's end.
                AnimatorSet().apply {
                    startDelay = delay
                    playTogether(animatorBar)
                    playTogether(animatorScale)
                    animatorToken = this
                }

            } else {
                // Below the max, the bar builds the whole animation itself, including the delay.
                animatorToken = (findViewById<View>(R.id.statusBar) as ProgressStatusView)
                        .createProgressAnimator(time, delay, progress)
            }
        }
        return animatorToken
    }

    /**
     * Called on every info tap, whether or not the pop-up animation is enabled.
     */
    public interface PopUpListener {
        fun showPopUp()
        fun hidePopUp()
    }

}
