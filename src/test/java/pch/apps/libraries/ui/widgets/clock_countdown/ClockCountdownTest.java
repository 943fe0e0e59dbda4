/*
 * Drives ClockCountdown through its configuration object, which supplies a duration, a listener
 * and optional notification times. The tests move the clock on by idling the main looper, and the
 * listener records each call as a string in order. The hours, minutes and seconds text views are
 * joined to check the display. The tests cover counting down, a zero duration, placement in a
 * parent and cancelling.
 */
package pch.apps.libraries.ui.widgets.clock_countdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.libraries.ui.R;

@RunWith(RobolectricTestRunner.class)
public class ClockCountdownTest {

    /**
     * Listener calls in order, so a test can compare the whole sequence with one assertion.
     */
    private final List<String> events = new ArrayList<>();

    private final ClockCountdown.OnClockTimerListener listener = new ClockCountdown.OnClockTimerListener() {
        @Override public void onTimerFinished() { events.add("finished"); }
        @Override public void onNotification(long time) { events.add("notified " + time); }
        @Override public void onParentHolderSet(RecyclerView.ViewHolder parentHolder) { events.add("holder"); }
    };

    /**
     * Each test gets its own clock, which is not attached to a window unless a test adds it to a
     * parent.
     */
    private final ClockCountdown clock = new ClockCountdown(ApplicationProvider.getApplicationContext(), Robolectric.buildAttributeSet().build());

    private String digits() {
        // Joins the three digit views as hours:minutes:seconds for comparison.
        return text(R.id.tvHours) + ":" + text(R.id.tvMinutes) + ":" + text(R.id.tvSeconds);
    }

    private String text(int id) {
        return ((TextView) clock.findViewById(id)).getText().toString();
    }

    /**
     * Overrides only the duration and the listener; every other setting keeps
     * SimpleClockCountdownConfiguration's defaults.
     */
    private ClockCountDownConfiguration config(long millis) {
        return new SimpleClockCountdownConfiguration() {
            @Override public long getCountdownTime() { return millis; }
            @Override public ClockCountdown.OnClockTimerListener getOnClockTimerListener() { return listener; }
        };
    }

    @Test
    public void countsDownNotifiesOnceAndFinishes() {
        clock.configure(new ClockCountDownConfiguration() {
            @Override public long getCountdownTime() { return 65_000L; }
            @Override public ClockCountdown.OnClockTimerListener getOnClockTimerListener() { return listener; }
            // 120 s lies beyond the duration and never fires
            @Override public List<Long> getNotificationTimes() { return Arrays.asList(30L, 120L); }
        });
        // Configuring reports the parent holder to the listener right away, before any time
        // passes.
        assertEquals(Arrays.asList("holder"), events);

        // 65 s minus 10 idle seconds leaves 55 s on the display.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("00:00:55", digits());

        // Another 60 s runs past the end of the 65 s countdown. The 30 notification must arrive
        // exactly once, and before "finished".
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("holder", "notified 30", "finished"), events);
        assertEquals("00:00:00", digits());
    }

    @Test
    public void zeroDurationShowsZerosWithoutFinishing() {
        // A zero duration reports only the holder and never "finished", even after five idle
        // seconds, while the display shows zeros.
        clock.configure(config(0));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("holder"), events);
        assertEquals("00:00:00", digits());
        // The labels come from the clock's string resources
        assertEquals("Hours", text(R.id.tvHoursLabel));
    }

    /** The clock takes the width of its boxes, so the gravity it is given places it (the daily prize bar centres it beside the ticket's label). */
    @Test
    public void aClockIsPlacedByItsGravity() {
        FrameLayout parent = new FrameLayout(ApplicationProvider.getApplicationContext());
        parent.addView(clock, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        // The parent is exactly 1000 px wide; a WRAP_CONTENT clock narrower than that, centred
        // horizontally, must leave a gap on both sides.
        parent.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1000, 200);
        assertTrue(clock.getLeft() > 0 && clock.getRight() < 1000);
    }

    @Test
    public void cancelStopsCallbacks() {
        clock.configure(config(3_000));
        // Cancelling right after configuring must stop the 3 s timer, and ten idle seconds give it
        // ample time to report if it were still running.
        clock.cancelTimer();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(events.contains("finished"));
    }
}
