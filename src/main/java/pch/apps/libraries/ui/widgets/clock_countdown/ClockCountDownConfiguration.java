package pch.apps.libraries.ui.widgets.clock_countdown;

import java.util.List;

/**
 * What a ClockCountdown counts down: its duration, who is told, and when.
 */
public interface ClockCountDownConfiguration {

    /** Duration of the countdown in milliseconds. */
    long getCountdownTime();

    ClockCountdown.OnClockTimerListener getOnClockTimerListener();

    /** Remaining times, in seconds, at which the listener gets onNotification; null for none. */
    default List<Long> getNotificationTimes() {
        return null;
    }
}
