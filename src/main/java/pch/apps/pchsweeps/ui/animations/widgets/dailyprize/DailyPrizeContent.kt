/*
 * A ConstraintLayout composite that inflates the daily prize layout, binds its child widgets with
 * ButterKnife, and fills them from a view initializer and the presenter's container data. Winner
 * notices go from bindViewInitializer through the presenter's view and back into showNotification,
 * which picks a winners box screen. Time-driven changes (clock flips, entry screens, winner
 * screens) reach child widgets through short forwarding methods. Delayed work, meaning two header
 * toggles posted on the header and an award title highlight posted on a Handler, is kept in fields
 * so that cancelPendingCallbacks, run from onDestroy, can remove it.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife

import java.text.SimpleDateFormat

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenterImpl
import pch.apps.pchsweeps.mvp.presenter.daily_prize.model.ContainerData
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizePopUpView.NotificationTypes
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation.FakeCurtain

open class DailyPrizeContent @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr:Int = 0
) :ConstraintLayout(context, attrs, defStyleAttr), LifeCycleView {
    @BindView(R.id.heroContainer)
    lateinit var heroContainer: HeroView

    @BindView(R.id.awardPrize)
    lateinit var awardPrize: TextView

    @BindView(R.id.daily_prize_content_view_binding_0076)
    lateinit var awardDate: Date

    @BindView(R.id.clockBoxWrapper)
    lateinit var clockBoxWrapper: ClockBoxWrapper

    @BindView(R.id.entriesBoxWrapper)
    lateinit var entriesBoxWrapper: EntriesBoxWrapper

    @BindView(R.id.dropDownHeader)
    lateinit var dropDownHeader: Header

    @BindView(R.id.winnersBox)
    lateinit var winnersBox: WinnersInfoBox

    @BindView(R.id.winnersTitle)
    lateinit var winnersTitle: WinnersTitle

    @BindView(R.id.fakeCurtain)
    lateinit var fakeCurtain: FakeCurtain

    @BindView(R.id.fakeCurtainBG)
    lateinit var fakeCurtainBG: View

    @BindView(R.id.awardValue)
    lateinit var awardValue: Value

    /**
     * No Locale is passed, so this uses the device's default locale: full weekday name,
     * abbreviated month followed by a period, two-digit day and four-digit year. It is shared by
     * bindPrizeDescription and both winner screens.
     */
    private var dateFormat = SimpleDateFormat("EEEE, MMM. dd, yyyy")
    /**
     * Stays null until highlightAwardPrizeAfter runs, so cancelling before that skips the award
     * runnable.
     */
    private var handler: Handler? = null
    /**
     * The posted runnables are kept so the same instances can be passed to removeCallbacks.
     */
    private var awardPrizeRunnable: Runnable? = null
    private var firstHeaderRunnable: Runnable? = null
    private var secondHeaderRunnable: Runnable? = null

    /**
     * Binding has to follow inflation, because the bound ids live in the inflated children.
     * Reading any lateinit widget before binding throws UninitializedPropertyAccessException.
     */
    init {
        inflate(context, R.layout.daily_prize_content,this)
        ButterKnife.bind(this, this)
    }

    /**
     * Each call builds a new runnable, so the two scheduled header toggles are separate objects
     * and each can be removed on its own.
     */
    private fun getHeaderButtonClickRunnable(): Runnable = HeaderDropDownRunnable(this)

    /**
     * The resume, pause and stop hooks do nothing; only onDestroy does any work.
     */
    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    /**
     * Removes pending highlight and header toggle callbacks so none of them fire after
     * destruction.
     */
    override fun onDestroy() {
        cancelPendingCallbacks()
    }

    /**
     * The presenter is cast to DailyPrizePresenterImpl at each use, which throws
     * ClassCastException for any other presenter type. When the presenter's view is null, the
     * notification calls are skipped without error.
     */
    fun bindViewInitializer(viewInitializer: DailyPrizeAnimation.ViewInitializer, analyticsListener: DailyPrizeAnimation.AnalyticsListener) {
        bindPrizeDescription(viewInitializer.firstPrize)

        // With one prize, the hero shows the first prize's text and gets a null second image. With
        // two prizes, the hero keeps the first prize's image but takes the second prize's title,
        // description and image, and the entries box gets both entries.
        if(viewInitializer.secondPrize == null) {
            heroContainer.setPrizeInfo(viewInitializer.firstPrize.imageUrl,
                    viewInitializer.firstPrize.title, viewInitializer.firstPrize.description,
                    null, analyticsListener)
            entriesBoxWrapper.bindEntries(viewInitializer.firstPrize.entry, null)
        } else {
            heroContainer.setPrizeInfo(viewInitializer.firstPrize.imageUrl,
                    viewInitializer.secondPrize!!.title, viewInitializer.secondPrize!!.description,
                    viewInitializer.secondPrize!!.imageUrl, analyticsListener)

            entriesBoxWrapper.bindEntries(viewInitializer.firstPrize.entry, viewInitializer.secondPrize!!.entry)
        }

        // Missing container data gives empty strings instead of nulls. The winner and counter texts
        // are upper-cased.
        dropDownHeader.setTexts(
                (viewInitializer.outer.presenter as DailyPrizePresenterImpl).containerData?.imageUrl ?: "",
                (viewInitializer.outer.presenter as DailyPrizePresenterImpl).containerData?.announcementTime?.toUpperCase() ?: "",
                (viewInitializer.outer.presenter as DailyPrizePresenterImpl).containerData?.userId?.toUpperCase() ?: "",
                analyticsListener)

        (viewInitializer.outer.presenter as DailyPrizePresenterImpl).containerData?.notifications?.forEachIndexed { index, notification ->
            val isFirst = index == 0

            // A winner notice is shown as congratulations when it is to be removed, otherwise as
            // yesterday's winner. Other notices show as processing. Only index 0 is passed as first.
            when {
                notification.winner && notification.remove ->
                    (viewInitializer.outer.presenter as DailyPrizePresenterImpl).view?.showNotification(notification, NotificationTypes.SCREEN_CONGRATULATIONS, isFirst)
                notification.winner && !notification.remove ->
                    (viewInitializer.outer.presenter as DailyPrizePresenterImpl).view?.showNotification(notification, NotificationTypes.SCREEN_YESTERDAY, isFirst)
                else ->
                    (viewInitializer.outer.presenter as DailyPrizePresenterImpl).view?.showNotification(notification, NotificationTypes.SCREEN_PROCESSING, isFirst)
            }
        }
    }

    /**
     * Fills the date, value labels and title from a single prize. bindViewInitializer always
     * passes the first prize.
     */
    fun bindPrizeDescription(prizeDescription: ContainerData.PrizeDescription) {
        awardDate.setAwardDate(dateFormat.format(prizeDescription.drawDate))
        awardValue.updateLabels(prizeDescription.value, prizeDescription.takeCash)
        awardPrize.text =  prizeDescription.title
    }

    /**
     * Each notice fills its own screen of the winners box. Only the first notice switches the box
     * to that screen or makes the winners title visible on the processing screen.
     */
    fun showNotification(notification: ContainerData.Notification, screen: NotificationTypes, isFirst: Boolean) {
        when (screen) {
            NotificationTypes.SCREEN_PROCESSING -> {
                // Builds the String form of the entry count for the processing screen.
                winnersBox.updateProcessing(notification.photo, notification.header, StringBuilder().append(notification.point).append("").toString())
                // The notice's full text is inserted into the timer_body string resource.
                winnersTitle.setText(resources.getString(R.string.timer_body, notification.fullNotification))
                winnersTitle.setTextVisibility(if(isFirst) View.VISIBLE else View.INVISIBLE)
            }
            NotificationTypes.SCREEN_YESTERDAY -> {
                // The yesterday and congratulations screens get the same arguments and differ only
                // in which box method receives them.
                winnersBox.updateYesterday(notification.photo, formatWinnerText(notification), dateFormat.format(notification.drawDate), notification.header, notification.anonymous)
            }
            NotificationTypes.SCREEN_CONGRATULATIONS -> {
                winnersBox.updateCongratulations(notification.photo, formatWinnerText(notification), dateFormat.format(notification.drawDate), notification.header, notification.anonymous)
            }
        }

        // Notices after the first fill their screens without becoming the current one.
        if(isFirst) {
            winnersBox.setCurrentScreen(screen)
        }
    }

    /**
     * Empty while the winner is not known. Otherwise the first name is capitalized (blank when
     * null) and followed by the last-name initial with a period, then city and state,
     * comma-separated.
     */
    fun formatWinnerText(notification: ContainerData.Notification): String = if (notification.anonymous) "" else
        "${notification.name?.capitalize() ?: ""} ${notification.lastNameInitial}., ${notification.city}, ${notification.state}"

    /**
     * Both clocks are configured before CLOCK_A is selected as the screen shown first.
     */
    fun setClockConfigurations(clockAConfiguration: ClockCountDownConfiguration, clockBConfiguration: ClockCountDownConfiguration) {
        clockBoxWrapper.configureClockA(clockAConfiguration)
        clockBoxWrapper.configureClockB(clockBConfiguration)
        clockBoxWrapper.setCurrentScreen("CLOCK_A")
    }

    fun updateEntries(timeInMillis: Long) {
        entriesBoxWrapper.flipToNextScreen(timeInMillis)
    }

    /**
     * The title timing is set first, and the title is then passed into the box's screen animation.
     */
    fun updateWinners(animate: Boolean, timeInMillis: Long, newPrizeTimeMillis: Long) {
        winnersTitle.setTiming(newPrizeTimeMillis, timeInMillis)
        winnersBox.animateToScreen(animate ,timeInMillis, winnersTitle)
    }

    fun updateClock(timeInMillis: Long) {
        clockBoxWrapper.flip(timeInMillis)
    }

    /**
     * Passes no listener, so nothing is notified when the subtitle finishes sliding in.
     */
    fun animateHeaderSubtitle(delay: Long, duration: Long) {
        dropDownHeader.animateSubtitleIn(null, delay, duration)
    }

    /**
     * Schedules two header toggles 8000 ms apart, so the header opens and then closes again. For
     * example, an initialDelay of 1000 toggles at 1000 ms and again at 9000 ms. A second call
     * overwrites both fields.
     */
    fun scheduleHeaderAnimations(initialDelay: Long) {
        firstHeaderRunnable = getHeaderButtonClickRunnable()
        secondHeaderRunnable = getHeaderButtonClickRunnable()

        dropDownHeader.postDelayed(firstHeaderRunnable, initialDelay)
        dropDownHeader.postDelayed(secondHeaderRunnable, initialDelay+8000)
    }

    fun setHeroCountdown(counter: Long, counterInitialDelay: Long) {
        heroContainer.animateButtonIn(counter, counterInitialDelay)
    }

    fun playHeroAnimation() {
        heroContainer.resetViewPager()
    }

    /**
     * Header.toggle turns its own button back on when its animation ends, so a toggle that is
     * running undoes this for the header.
     */
    fun disableButtons() {
        heroContainer.setButtonEnabled(false)
        dropDownHeader.setButtonEnabled(false)
    }

    fun enableButtons() {
        heroContainer.setButtonEnabled(true)
        dropDownHeader.setButtonEnabled(true)
    }

    /**
     * GONE, unlike INVISIBLE, also removes the curtain and its background from layout.
     */
    fun setFakeCurtainVisible(visible: Boolean) {
        if (visible) {
            fakeCurtain.visibility = View.VISIBLE
            fakeCurtainBG.visibility = View.VISIBLE
        } else {
            fakeCurtain.visibility = View.GONE
            fakeCurtainBG.visibility = View.GONE
        }
    }

    /**
     * The no-argument Handler uses the calling thread's Looper. Each call replaces the handler and
     * runnable, so only the latest pair can be cancelled.
     */
    fun highlightAwardPrizeAfter(delay: Long) {
        handler = Handler()
        awardPrizeRunnable = object : Runnable {
            override fun run() {
                awardPrize.isSelected = true
            }
        }
        handler?.postDelayed(awardPrizeRunnable, delay)
    }

    /**
     * The award runnable is removed only when both the handler and the runnable exist. The header
     * runnables are removed from the header view they were posted on.
     */
    fun cancelPendingCallbacks() {
        handler?.let { handler ->
            awardPrizeRunnable?.let { runnable ->
                handler.removeCallbacks(runnable)
            }
        }

        firstHeaderRunnable?.let { runnable ->
            dropDownHeader.removeCallbacks(runnable)
        }

        secondHeaderRunnable?.let { runnable ->
            dropDownHeader.removeCallbacks(runnable)
        }
    }
}
