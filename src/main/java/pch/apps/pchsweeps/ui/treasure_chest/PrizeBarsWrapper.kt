/*
 * Holds the tokens, super prize and daily prize bars and drives their shared motion. Each
 * constructor inflates the layout and posts a read of the token bar's laid-out x as offsetX, the
 * resting position for all three bars. moveBarsOffscreen parks the bars at the right edge where
 * slide-ins begin. Each slide-in animator starts its bar's amount roll when it ends, while the
 * fade animators and reset methods return the bars to a reusable state.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import pch.apps.pchsweeps.R

class PrizeBarsWrapper : ConstraintLayout {

    /**
     * Resting x for every bar; stays 0 until the posted read runs.
     */
    private var offsetX = 0f
    private val enterDuration = 500L
    /**
     * Passed to setAmount: the ticker fades in over 600 ms and shows the final amount 924 ms into
     * the roll.
     */
    private val amountDuration = 1200L
    private val fadeDuration = 2000L

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.prize_bars_wrapper_013c, this, true)
        // Posted so x is read after the first layout pass; reading it in the constructor would
        // give 0.
        post {
            offsetX = findViewById<PrizeBarView>(R.id.tokenBarView).x
        }
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.prize_bars_wrapper_013c, this, true)
        post {
            offsetX = findViewById<PrizeBarView>(R.id.tokenBarView).x
        }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.prize_bars_wrapper_013c, this, true)
        post {
            offsetX = findViewById<PrizeBarView>(R.id.tokenBarView).x
        }
    }

    fun getIconView(type: OpenChestView.Type): View {
        return when(type) {
            OpenChestView.Type.TOKENS -> findViewById<PrizeBarView>(R.id.tokenBarView).findViewById<ImageView>(R.id.iconIV)
            OpenChestView.Type.SUPER_PRIZE -> findViewById<PrizeBarView>(R.id.superPrizeBarView).findViewById<ImageView>(R.id.iconIV)
            OpenChestView.Type.DAILY_PRIZE -> findViewById<PrizeBarView>(R.id.dailyPrizeBarView).findViewById<ImageView>(R.id.iconIV)
        }
    }

    fun resetBars() {
        findViewById<PrizeBarView>(R.id.tokenBarView).cancelPendingCallbacks()
        findViewById<PrizeBarView>(R.id.superPrizeBarView).cancelPendingCallbacks()
        findViewById<PrizeBarView>(R.id.dailyPrizeBarView).cancelPendingCallbacks()
    }

    fun moveBarsToOffset() {
        // Hides the whole wrapper while the bars jump back, so the reset is not seen;
        // moveBarsOffscreen makes it visible again.
        alpha = 0f
        findViewById<PrizeBarView>(R.id.tokenBarView).resetAmount()
        findViewById<PrizeBarView>(R.id.superPrizeBarView).resetAmount()
        findViewById<PrizeBarView>(R.id.dailyPrizeBarView).resetAmount()

        findViewById<PrizeBarView>(R.id.tokenBarView).x = offsetX
        findViewById<PrizeBarView>(R.id.superPrizeBarView).x = offsetX
        findViewById<PrizeBarView>(R.id.dailyPrizeBarView).x = offsetX
    }

    fun moveBarsOffscreen() {
        // x equal to the wrapper's width puts each bar's left edge at the wrapper's right edge,
        // the same start value getSlideInAnimator uses.
        findViewById<PrizeBarView>(R.id.tokenBarView).x = width.toFloat()
        findViewById<PrizeBarView>(R.id.superPrizeBarView).x = width.toFloat()
        findViewById<PrizeBarView>(R.id.dailyPrizeBarView).x = width.toFloat()
        alpha = 1f
    }

    fun getExitAnimationAll(): AnimatorSet {
        return AnimatorSet().apply {
            playTogether(
                getFadeOutAnimator(OpenChestView.Type.TOKENS),
                getFadeOutAnimator(OpenChestView.Type.SUPER_PRIZE),
                getFadeOutAnimator(OpenChestView.Type.DAILY_PRIZE)
            )
        }
    }

    /**
     * Returns an unstarted animator; the caller starts or sequences it.
     */
    fun getSlideInAnimator(type: OpenChestView.Type, amount: Int): Animator {
        val bar = when(type) {
            OpenChestView.Type.TOKENS -> findViewById<PrizeBarView>(R.id.tokenBarView)
            OpenChestView.Type.SUPER_PRIZE -> findViewById<PrizeBarView>(R.id.superPrizeBarView)
            OpenChestView.Type.DAILY_PRIZE -> findViewById<PrizeBarView>(R.id.dailyPrizeBarView)
        }

        val anim = ObjectAnimator.ofFloat(bar, View.X, width.toFloat(), offsetX)
        // Overshoot makes the bar pass offsetX slightly and settle back within the 500 ms.
        anim.interpolator = OvershootInterpolator()
        anim.duration = enterDuration

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
            // Animator.cancel also calls onAnimationEnd, so a cancelled slide-in still starts the
            // amount roll.
            override fun onAnimationEnd(animation: Animator) {
                bar.setAmount(amount, amountDuration)
            }
        })

        return anim
    }

    fun getFadeOutAnimator(type: OpenChestView.Type): Animator {
        val bar = when(type) {
            OpenChestView.Type.TOKENS -> findViewById<PrizeBarView>(R.id.tokenBarView)
            OpenChestView.Type.SUPER_PRIZE -> findViewById<PrizeBarView>(R.id.superPrizeBarView)
            OpenChestView.Type.DAILY_PRIZE -> findViewById<PrizeBarView>(R.id.dailyPrizeBarView)
        }

        // Fades the whole bar, including the ticker; the bar's alpha is restored only when
        // moveBarsToOffset calls resetAmount.
        val anim = ObjectAnimator.ofFloat(bar, View.ALPHA, 1f, 0f)
        anim.interpolator = OvershootInterpolator()
        anim.duration = fadeDuration

        return anim
    }
}
