/*
 * Shows a daily-prize hero: a pager of prize content with a button that moves it to its next page.
 * setPrizeInfo fills the pager and stores the title and analytics listener that a later click on
 * the first page reports through. The button's entrance runs separately through animateButtonIn,
 * and resetViewPager calls the pager's flip.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelMoreInfoClickUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenterImpl
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener

class HeroView : RelativeLayout {

    @BindView(R.id.view_pager)
    lateinit var viewPager: HeroViewPager

    @BindView(R.id.button)
    lateinit var button: PrizeButton

    var analyticsListener: DailyPrizeAnimation.AnalyticsListener? = null
    var prizeTitle: String? = null

    constructor(context: Context): this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    init {
        inflate(context, R.layout.widget_daily_prize_hero, this)
        ButterKnife.bind(this)

        button.isEnabled = true

        viewPager.setListener(button)
        viewPager.setAnimationDuration(500)
        // The button's two timings are fractions of the pager's 500 ms duration: 500 × 0.75 = 375
        // ms and 500 × 0.5 = 250 ms.
        button.setTiming(
                Math.round(500.toDouble() * 0.75).toLong(),
                Math.round(500.toDouble() * 0.5).toLong())
        // Stays hidden until the animator in animateButtonIn starts, which makes it visible.
        button.visibility = View.INVISIBLE
    }

    fun resetViewPager() {
        viewPager.flip()
    }

    @OnClick(R.id.button)
    fun onButtonClick(view: View) {
        if (!button.isEnabled) {
            return
        }

        // Only a click while the pager shows item 0 is reported. The casts require the listener to
        // be a DailyPrizeAnimationListener whose presenter is a DailyPrizePresenterImpl, and
        // setPrizeInfo must already have stored a non-null title, or the !! throws.
        if (viewPager.currentItem == 0) {
            val listener = analyticsListener
            if (listener != null) {
                val presenter = (listener as DailyPrizeAnimationListener)
                        .animation
                        .presenter as DailyPrizePresenterImpl
                (presenter.dailyPrizeSwivelMoreInfoClickUseCase as DailyPrizeSwivelMoreInfoClickUseCaseImpl)
                        .onClick(prizeTitle!!)
            }
        }

        // The page switch waits until the button's exit animation has ended.
        button.animateOut(object : SimpleEndAnimatorListener() {
            override fun onAnimationDone(animation: Animator) {
                viewPager.switchPage()
            }
        })
    }

    fun setButtonEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    fun  setPrizeInfo(jackpot: String?,
                      prizeTitle: String?,
                      prizeText: String?,
                      prizeLight: String?,
                      analyticsListener: DailyPrizeAnimation.AnalyticsListener) {
        viewPager.setContent(jackpot, prizeTitle, prizeText, prizeLight)
        // Uses the button's top from the last layout pass, so before the first layout this passes
        // 0.
        viewPager.setTextBottom(button.top)
        this.analyticsListener = analyticsListener
        this.prizeTitle = prizeTitle
    }

    fun animateButtonIn(pause: Long, duration: Long) {
        button.animateIn(object : SimpleStartAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                button.visibility = View.VISIBLE
            }
        }, pause, duration)
    }
}
