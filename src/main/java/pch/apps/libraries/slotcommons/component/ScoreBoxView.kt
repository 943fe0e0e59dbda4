/*
 * Shows one bold, centred score inside the titled box inherited from BoxTitledView. createContent
 * builds the TextView, styles it from the ScoreBoxView XML attributes and keeps it in scoreText,
 * which setScore and createScoreAnimation then act on. Both of those methods therefore depend on
 * createContent having run first.
 */
package pch.apps.libraries.slotcommons.component

import android.animation.Animator
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.widgets.animations.AnimationFactory

class ScoreBoxView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BoxTitledView(context, attrs, defStyle) {

    private var scoreText: TextView? = null
    /**
     * Declared above the init block, so it is already set when initView runs. It is also the
     * fallback colour when scoreColor is absent.
     */
    private val defaultColor = ContextCompat.getColor(context, R.color.ui_orange_peel)

    init {
        initView()
    }

    override fun createContent(attrs: AttributeSet?): View? {
        scoreText = TextView(context).apply {

            layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            )

            gravity = Gravity.CENTER

            setTypeface(null, Typeface.BOLD)
        }

        // These defaults are used when attrs is null or when an attribute is missing.
        var score = ""
        var size = ScoreSize.AVERAGE
        var color = defaultColor

        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ScoreBoxView,
                    0, 0)
            try {
                score = array.getString(R.styleable.ScoreBoxView_score) ?: ""
                // The stored integer is used directly as the enum ordinal: 0 gives AVERAGE and 1
                // gives BIG.
                size = ScoreSize.values()[array.getInt(R.styleable.ScoreBoxView_scoreSize,
                        ScoreSize.AVERAGE.ordinal)]
                color = array.getColor(R.styleable.ScoreBoxView_scoreColor, defaultColor)
            } finally {
                array.recycle()
            }
        }

        scoreText?.setTextColor(color)

        // A missing or empty score leaves the TextView's text unchanged.
        if (!TextUtils.isEmpty(score)) {
            scoreText?.text = score
        }

        val textSize = if (size == ScoreSize.AVERAGE)
            resources.getDimension(R.dimen.slot_machine_component_box_titled_view_score_average)
        else
            resources.getDimension(R.dimen.slot_machine_component_box_titled_view_score_big)

        // getDimension already returns pixels, so the size is applied in px to avoid scaling it a
        // second time.
        scoreText?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)

        scoreText?.contentDescription = "roundScoreText"

        return scoreText
    }

    fun setScore(score: String?) {
        scoreText?.text = score
    }

    /**
     * Shakes the score text over a distance taken from the 10dp resource, converted to pixels. The
     * !! throws if createContent has not yet created scoreText.
     */
    fun createScoreAnimation(delay: Long, duration: Long, shouldRepeat: Boolean): Animator {
        val distance = resources.getDimensionPixelOffset(R.dimen.view_10dp)
        return AnimationFactory.createShakeAnimator(scoreText!!, delay,
                duration, shouldRepeat, distance)
    }

    private enum class ScoreSize {
        AVERAGE,
        BIG
    }

}
