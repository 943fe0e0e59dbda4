package pch.apps.libraries.slotcommons.home

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown
import pch.apps.libraries.ui.widgets.clock_countdown.SimpleClockCountdownConfiguration
import pch.apps.libraries.ui.widgets.clock_countdown.SimpleOnClockTimerListener
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenterImpl
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

/**
 * Custom view created to handle tournament times on the slot homepage
 *
 */

class TournamentTimerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {

    init {
        // Inflates into this view, so the layout must contain R.id.clockCountdown for initTimer
        // and startCountdown to find it.
        inflate(context, R.layout.slots_home_page_tournament_timer, this)
    }

    /**
     * Configures the ClockCountdown object with a duration and listener
     *
     * @param duration the amount of time until the countdown ends
     * @param observer the observer listening for countdowns expiring
     */
    fun initTimer(duration: Long, observer: TimerObserver?) {
        // A null observer still runs the countdown, but nothing happens when it finishes.
        findViewById<ClockCountdown>(R.id.clockCountdown).configure(object :
            SimpleClockCountdownConfiguration() {
            override fun getCountdownTime(): Long = duration

            override fun getOnClockTimerListener(): ClockCountdown.OnClockTimerListener =
                object : SimpleOnClockTimerListener() {

                    override fun onTimerFinished() {
                        observer?.let {
                            // The observer must be a SlotsHomePageFragment, or this cast throws
                            // when the timer finishes.
                            val fragment = it as SlotsHomePageFragment
                            // Show progress while the tournament info is reloaded
                            (fragment.progressDialog as PCHAppProgressDialogImpl?)?.show()
                            (fragment.slotsHomePagePresenter as SlotsHomePagePresenterImpl)
                                .updateFullTournamentInfo(fragment.screenKey, fragment.timerDuration, true, true)
                        }
                    }
                }
        })
    }

    fun startCountdown() {
        findViewById<ClockCountdown>(R.id.clockCountdown).cancelTimer()
    }

    /**
     * Has no members, so the finish handler casts the observer to the fragment to reach its state.
     */
    interface TimerObserver {
    }
}
