/*
 * Shows one treasure-chest prize line: a title, icon and bordered background picked by type, plus
 * a rolling TickerView amount. The type comes only from the prizeBarType XML attribute, so the
 * styling is fixed at inflation. setAmount shows random digits, then scrolls to the real value
 * while fading in blurred. A delayed runnable then swaps in the comma-formatted figure, and
 * resetAmount and cancelPendingCallbacks prepare the bar for reuse.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.pchsweeps.R
import java.text.NumberFormat
import java.util.Collections
import java.util.Locale

class PrizeBarView : ConstraintLayout {

    private var type: OpenChestView.Type? = null
    private val strokeWidthDp = 2f

    /**
     * Final-amount runnables posted by setAmount, kept so cancelPendingCallbacks can remove them
     * before they fire.
     */
    private var pendingCallbacks = emptyList<Runnable>()

    /**
     * Last listener added to the ticker, kept so a repeated setAmount can detach it instead of
     * stacking another that would post a second final-amount runnable.
     */
    private var amountListener: Animator.AnimatorListener? = null

    constructor(context: Context) : super(context) {
        initAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.prize_bar_view_013b, this, true)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TreasureChestPrizeBarView, 0, 0)

            // An unset attribute reads as 0; if fromValue returns null for it, setType is skipped
            // and type stays null.
            OpenChestView.Type.fromValue(typedArray.getInt(R.styleable.TreasureChestPrizeBarView_prizeBarType, 0))?.let { setType(it) }

            typedArray.recycle()
        }
    }

    fun cancelPendingCallbacks() {
        pendingCallbacks.forEach {
            removeCallbacks(it)
        }
        pendingCallbacks = emptyList()
    }

    /**
     * Makes the bar itself opaque but hides and clears the ticker, so the next setAmount fades the
     * amount in from nothing.
     */
    fun resetAmount() {
        alpha = 1f
        val tv = findViewById<TickerView>(R.id.prizeAmountTV)
        tv.alpha = 0f
        tv.text = ""
    }

    private fun setType(type: OpenChestView.Type) {
        this.type = type

        // mutate() gives this view its own drawable state, so the stroke colour set below does not
        // leak to other views using the same resource.
        val bg = resources.getDrawable(R.drawable.prize_bar_view_03b2, null).mutate() as GradientDrawable

        val tv = findViewById<TickerView>(R.id.prizeAmountTV)
        // Only the digits 9..0 are listed for scrolling; the comma-formatted final text is later
        // set with animation off.
        tv.setCharacterLists(characterList)
        tv.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
        tv.setAnimationInterpolator(FastOutSlowInInterpolator())
        tv.gravity = Gravity.END
        tv.alpha = 0f

        when (type) {
            OpenChestView.Type.TOKENS -> {
                val tvTitle = findViewById<TextView>(R.id.prizeTitleTV)
                tvTitle.setText(R.string.prize_bar_view_0354)
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, R.color.prize_bar_view_017e))

                findViewById<ImageView>(R.id.iconIV).setImageResource(R.drawable.prize_bar_view_03b6)

                bg.setStroke(TickerUtils.dpToPx(strokeWidthDp, context).toInt(), ContextCompat.getColor(context, R.color.prize_bar_view_017e))
            }
            OpenChestView.Type.SUPER_PRIZE -> {
                val tvTitle = findViewById<TextView>(R.id.prizeTitleTV)
                tvTitle.setText(R.string.prize_bar_view_0355)
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, R.color.prize_bar_view_017d))

                findViewById<ImageView>(R.id.iconIV).setImageResource(R.drawable.prize_bar_view_03b4)

                bg.setStroke(TickerUtils.dpToPx(strokeWidthDp, context).toInt(), ContextCompat.getColor(context, R.color.prize_bar_view_017d))

                // setAmount later animates xTV's alpha from 0 to 1, for this type only.
                findViewById<TextView>(R.id.xTV).visibility = View.VISIBLE
            }
            OpenChestView.Type.DAILY_PRIZE -> {
                val tvTitle = findViewById<TextView>(R.id.prizeTitleTV)
                tvTitle.setText(R.string.prize_bar_view_0350)
                tvTitle.setTextColor(ContextCompat.getColor(tvTitle.context, R.color.prize_bar_view_0174))

                findViewById<ImageView>(R.id.iconIV).setImageResource(R.drawable.prize_bar_view_03b5)

                bg.setStroke(TickerUtils.dpToPx(strokeWidthDp, context).toInt(), ContextCompat.getColor(context, R.color.prize_bar_view_0174))
            }
        }

        background = bg
    }

    fun setAmount(amount: Int, duration: Long) {
        val tv = findViewById<TickerView>(R.id.prizeAmountTV)

        // Random digits of the same length, shown before scrolling to the real amount
        val placeholderAmount = with(StringBuilder()) {
            (1..amount.toString().length).forEach {
                // Expects a non-negative amount, as each character is parsed as a digit. Each
                // digit d becomes d % 7 plus a shuffled pick of 1..3, so always 1..9: for 250, 2
                // gives 3-5, 5 gives 6-8, 0 gives 1-3.
                val digit = amount.toString().toCharArray()[it - 1].toString().toInt()
                append(digit % 7 + mutableListOf(1, 2, 3).apply { Collections.shuffle(this) }.first())
            }
            toString()
        }

        tv.setText(placeholderAmount, false)

        tv.setAnimationDuration(duration)

        amountListener?.let { tv.removeAnimatorListener(it) }
        val listener = object : SimpleStartAnimatorListener() {
            // Runs when the scroll begins: with duration 1200 the ticker fades in over 600 ms and
            // the final text lands 924 ms in, shortly before the scroll's end.
            override fun onAnimationStart(animation: Animator) {
                val animator = ObjectAnimator.ofFloat(tv, View.ALPHA, 0f, 1f)
                animator.duration = duration/2
                animator.start()

                // Blur radius scales with text size, e.g. 50 px text gives a 10 px blur.
                tv.setBlurMaskFilter(BlurMaskFilter.Blur.NORMAL, tv.textSize / 5)

                val showFinalAmount = Runnable {
                    tv.setBlurMaskFilter(null, 0f)
                    if (type == OpenChestView.Type.SUPER_PRIZE) {
                        val tvX = findViewById<TextView>(R.id.xTV)
                        val animatorX = ObjectAnimator.ofFloat(tvX, View.ALPHA, 0f, 1f)
                        animatorX.duration = duration/3
                        animatorX.start()
                    }
                    // Locale.US forces comma grouping whatever the device locale, e.g. 25000
                    // becomes 25,000.
                    tv.setText(NumberFormat.getNumberInstance(Locale.US).format(amount), false)
                }
                postDelayed(showFinalAmount, (duration * 0.77).toLong())

                pendingCallbacks = pendingCallbacks + showFinalAmount
            }
        }
        amountListener = listener
        tv.addAnimatorListener(listener)

        // Scrolls from the placeholder to the plain digits over duration; the listener above
        // reacts to this animation's start.
        tv.setText(amount.toString(), true)
    }

    companion object {
        private const val characterList = "9876543210"
    }
}
