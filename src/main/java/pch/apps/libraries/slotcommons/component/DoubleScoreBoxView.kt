/*
 * Fills the titled box with two stacked score blocks, each made of a gray header, a colored score
 * and an optional gray footer, with a thin gray rule between them. The use_animation attribute,
 * read once in createContent, decides whether the second block is a plain score row or a
 * TopScorersFlipView fed with scoreboard items. The setters and the animator must match that
 * choice. The view properties look children up by id on every access, so they return null for the
 * branch that was not built. The flip-view calls then do nothing, while setTextOrHide and
 * createScoreAnimator assert non-null.
 */
package pch.apps.libraries.slotcommons.component

import android.animation.Animator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.sdk.bridge.SdkCallBridge

import java.util.Date

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.widgets.animations.AnimationFactory

class DoubleScoreBoxView : BoxTitledView {

    /**
     * Resolved from the context while the property initializer runs, which is before initView
     * calls createContent.
     */
    val defaultScoreColor = ContextCompat.getColor(context, R.color.ui_orange_peel)

    /**
     * Overridden from the scoreColor attribute in createContent before the rows are built.
     * Changing it later reaches the flip view only through setAnimatedScore or
     * setSecondHeaderAndData, not the score text views already created.
     */
    var scoreColor: Int = defaultScoreColor

    /**
     * Chosen in createContent. It selects the second block's layout and which view
     * createScoreAnimator shakes.
     */
    private var useAnimation: Boolean = false

    private val grayColor: Int
        get() = ContextCompat.getColor(context, R.color.slots_machine_gray)

    /**
     * Non-null only when use_animation was true.
     */
    private val mAnimatedScore: TopScorersFlipView?
        get() = findViewById(R.id.animated_score)

    private val mFirstFooter: TextView?
        get() = findViewById(R.id.first_footer)

    private val mFirstHeader: TextView?
        get() = findViewById(R.id.first_header)

    private val mFirstScore: TextView?
        get() = findViewById(R.id.first_score)

    private val mSecondFooter: TextView?
        get() = findViewById(R.id.second_footer)

    private val mSecondHeader: TextView?
        get() = findViewById(R.id.second_header)

    /**
     * Null when use_animation was true, since that branch builds no second score or second footer.
     */
    private val mSecondScore: TextView?
        get() = findViewById(R.id.second_score)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    /**
     * Empty or null text hides the view rather than clearing it, so text is only replaced when
     * non-empty. The view must exist, or !! throws.
     */
    fun setTextOrHide(textView: TextView?, text: String?) {
        if (!TextUtils.isEmpty(text)) {
            textView!!.text = text
            textView.visibility = View.VISIBLE
        } else {
            textView!!.visibility = View.GONE
        }
    }

    /**
     * Both calls go through the nullable flip view, so this does nothing when use_animation was
     * false.
     */
    fun setAnimatedScore(data: List<ScoreboardItem>) {
        mAnimatedScore?.setup(data)
        mAnimatedScore?.setScoreColor(scoreColor)
    }

    fun setFirstScore(score: String) {
        setTextOrHide(mFirstScore, score)
    }

    /**
     * Two shake animators built with the same arguments are added to the delayed set, so both
     * scores move together. The second target is the flip view's current score text when
     * animating, and the plain second score otherwise. initView must have run first.
     */
    fun createScoreAnimator(value: Long, delay: Long, isFirstAnimate: Boolean): Animator {
        val set = SdkCallBridge.createDelayedSet(delay)
        val padding = resources.getDimensionPixelOffset(R.dimen.view_10dp)
        set.playTogether(AnimationFactory.createShakeAnimator(mFirstScore!!, value, 0, isFirstAnimate, padding))
        val animatedView = if (useAnimation) mAnimatedScore!!.currentScoreTextView!! else mSecondScore!!
        set.playTogether(AnimationFactory.createShakeAnimator(animatedView, value, 0, isFirstAnimate, padding))
        return set
    }

    /**
     * Unlike setAnimatedScore, this also sets the second header, which exists in both layouts.
     */
    fun setSecondHeaderAndData(header: String, data: List<ScoreboardItem>) {
        setTextOrHide(mSecondHeader, header)
        mAnimatedScore?.setup(data)
        mAnimatedScore?.setScoreColor(scoreColor)
    }

    /**
     * The flip view numbers its rows from then on, even a single one.
     */
    fun showPlaceColumn() {
        mAnimatedScore?.showPlaces = true
    }

    fun setFirstScoreBlock(header: String, score: String, footer: String) {
        setTextOrHide(mFirstHeader, header)
        setTextOrHide(mFirstScore, score)
        setTextOrHide(mFirstFooter, footer)
    }

    /**
     * Turns on the flip view's animation before handing it the start time and delay. It does
     * nothing when there is no flip view.
     */
    fun startAnimation(firstTime: Date, delayMillis: Long) {
        mAnimatedScore?.setAnimationEnabled(true)
        mAnimatedScore?.scheduleFlipping(firstTime, delayMillis)
    }

    override fun createContent(attrs: AttributeSet?): View? {
        var firstScoreText = ""
        var secondScoreText = ""
        var firstHeaderText = ""
        var secondHeaderText = ""
        var firstFooterText = ""
        var secondFooterText = ""
        // Defaults use getDimension truncated by toInt, so 13.7px becomes 13, while attribute
        // values below come from getDimensionPixelSize.
        var firstHeaderTextSize = resources.getDimension(R.dimen.slot_machine_component_box_titled_view_subtitle).toInt()
        var firstScoreTextSize = resources.getDimension(R.dimen.slot_machine_component_box_titled_view_score_average).toInt()
        var firstFooterTextSize = resources.getDimension(R.dimen.slot_machine_component_box_titled_view_subtitle).toInt()
        var secondHeaderTextSize = resources.getDimension(R.dimen.slot_machine_component_box_titled_view_subtitle).toInt()
        var secondScoreTextSize = resources.getDimension(R.dimen.slot_machine_component_box_titled_view_score_average).toInt()
        var secondFooterTextSize = resources.getDimension(R.dimen.slot_machine_component_box_titled_view_subtitle).toInt()
        useAnimation = false
        // Without attrs, every text stays empty, so headers and footers are built hidden and
        // useAnimation stays false.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.DoubleScoreBoxView, 0, 0)
            try {
                useAnimation = array.getBoolean(R.styleable.DoubleScoreBoxView_use_animation, useAnimation)
                firstHeaderText = array.getString(R.styleable.DoubleScoreBoxView_first_header) ?: ""
                firstScoreText = array.getString(R.styleable.DoubleScoreBoxView_first_score) ?: ""
                firstFooterText = array.getString(R.styleable.DoubleScoreBoxView_first_footer) ?: ""
                secondHeaderText = array.getString(R.styleable.DoubleScoreBoxView_second_header) ?: ""
                secondScoreText = array.getString(R.styleable.DoubleScoreBoxView_second_score) ?: ""
                secondFooterText = array.getString(R.styleable.DoubleScoreBoxView_second_footer) ?: ""
                firstHeaderTextSize = array.getDimensionPixelSize(
                    R.styleable.DoubleScoreBoxView_first_header_text_size,
                    firstHeaderTextSize
                )
                firstScoreTextSize = array.getDimensionPixelSize(
                    R.styleable.DoubleScoreBoxView_first_score_text_size,
                    firstScoreTextSize
                )
                firstFooterTextSize = array.getDimensionPixelSize(
                    R.styleable.DoubleScoreBoxView_first_footer_text_size,
                    firstFooterTextSize
                )
                secondHeaderTextSize = array.getDimensionPixelSize(
                    R.styleable.DoubleScoreBoxView_second_header_text_size,
                    secondHeaderTextSize
                )
                secondScoreTextSize = array.getDimensionPixelSize(
                    R.styleable.DoubleScoreBoxView_second_score_text_size,
                    secondScoreTextSize
                )
                secondFooterTextSize = array.getDimensionPixelSize(
                    R.styleable.DoubleScoreBoxView_second_footer_text_size,
                    secondFooterTextSize
                )
                // Read before any row is built, because each row copies scoreColor into its score
                // text when it is created.
                scoreColor = array.getColor(R.styleable.DoubleScoreBoxView_scoreColor, defaultScoreColor)
            } finally {
                array.recycle()
            }
        }
        // Vertical container holding, in order, the first block, the rule and the second block,
        // with a small bottom padding.
        val linearLayout = LinearLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            setPadding(
                0,
                0,
                0,
                resources.getDimensionPixelOffset(R.dimen.view_5dp)
            )
        }
        val firstLayout = createScoreRow(
            R.id.first_header,
            firstHeaderText,
            firstHeaderTextSize,
            R.id.first_score,
            firstScoreText,
            firstScoreTextSize,
            R.id.first_footer,
            firstFooterText,
            firstFooterTextSize
        )
        linearLayout.addView(firstLayout)
        // A rule as tall as the border dimension, inset on both sides by the box padding.
        val border = View(context).apply {
            val px = resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_border)
            val padding = resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_padding)
            layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, px).apply {
                leftMargin = padding
                rightMargin = padding
            }
            setBackgroundColor(grayColor)
        }
        linearLayout.addView(border)

        // The animated branch reuses the header layout so its header matches the first block, but
        // puts the flip view where a score and footer would otherwise go.
        if (useAnimation) {
            val layout = createHeaderLayout(R.id.second_header, secondHeaderText, secondHeaderTextSize)
            val animatedView = TopScorersFlipView(context).apply {
                id = R.id.animated_score
                // The header size is passed along with the score size so the flip view's text
                // matches the static rows.
                setTextSizes(secondHeaderTextSize.toFloat(), secondScoreTextSize.toFloat())
                layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                gravity = Gravity.CENTER
            }
            layout.addView(animatedView)
            linearLayout.addView(layout)
        } else {
            val second = createScoreRow(
                R.id.second_header,
                secondHeaderText,
                secondHeaderTextSize,
                R.id.second_score,
                secondScoreText,
                secondScoreTextSize,
                R.id.second_footer,
                secondFooterText,
                secondFooterTextSize
            )
            linearLayout.addView(second)
        }
        return linearLayout
    }

    fun createScoreRow(
        headerId: Int,
        headerText: String?,
        headerTextSizePx: Int,
        scoreId: Int,
        scoreText: String?,
        scoreTextSizePx: Int,
        footerId: Int,
        footerText: String?,
        footerTextSizePx: Int
    ): View {
        // The score and footer are appended under the header inside the header's vertical layout,
        // so the view returned is that layout.
        val headerLayout = createHeaderLayout(headerId, headerText, headerTextSizePx)
        headerLayout.addView(TextView(context).apply {
            id = scoreId
            layoutParams = RelativeLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setTextColor(scoreColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreTextSizePx.toFloat())
            // The score text view stays visible when empty, keeping its height, whereas an empty
            // header or footer is hidden.
            if (!TextUtils.isEmpty(scoreText)) {
                text = scoreText
            }
        })
        headerLayout.addView(TextView(context).apply {
            id = footerId
            // The negative top margin pulls the footer up against the score above it.
            val cornerTextMargin = resources.getDimensionPixelOffset(R.dimen.negative_3dp)
            layoutParams = LinearLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            ).apply {
                topMargin = cornerTextMargin
            }
            gravity = Gravity.CENTER
            setTextColor(grayColor)
            setTextSize(TypedValue.COMPLEX_UNIT_PX, footerTextSizePx.toFloat())
            if (!TextUtils.isEmpty(footerText)) {
                text = footerText
            } else {
                visibility = View.GONE
            }
        })
        return headerLayout
    }

    fun createHeaderLayout(headerId: Int, headerText: String?, headerTextSizePx: Int): LinearLayout {
        return LinearLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                MATCH_PARENT,
                WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            // The top padding separates this block from whatever sits above it, such as the rule.
            setPadding(0, resources.getDimensionPixelOffset(R.dimen.view_5dp), 0, 0)
            addView(TextView(context).apply {
                id = headerId
                // The negative bottom margin tightens the gap between the header and the view
                // added after it.
                val headerBottomMargin = resources.getDimensionPixelOffset(R.dimen.negative_5dp)
                layoutParams = LinearLayout.LayoutParams(
                    MATCH_PARENT,
                    WRAP_CONTENT
                ).apply {
                    bottomMargin = headerBottomMargin
                }
                gravity = Gravity.CENTER
                setTextColor(grayColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, headerTextSizePx.toFloat())
                if (!TextUtils.isEmpty(headerText)) {
                    text = headerText
                } else {
                    visibility = View.GONE
                }
            })
        }
    }
}
