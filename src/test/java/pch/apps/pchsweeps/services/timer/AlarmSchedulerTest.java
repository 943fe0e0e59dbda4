package pch.apps.pchsweeps.services.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import pch.apps.pchsweeps.utils.MyTrueTime;

/**
 * A timed event's alarm: the sooner request wins, cancelling clears it, and only the event's own
 * broadcast reaches its subscriber.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmSchedulerTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    private final ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    // a clock standing still at 1,000,000 ms
    private final MyTrueTime clock = new MyTrueTime() {
        @Override public Date now() { return new Date(1_000_000L); }
        @Override public Calendar getCalendar() { return Calendar.getInstance(); }
        @Override public long getMillisUntilMidnight(int openMaxHour) { return 0L; }
    };

    @Test
    public void keepsTheSoonerAlarmAndCancels() {
        AlarmScheduler scheduler = new AlarmScheduler("MIDNIGHT", clock);

        scheduler.scheduleAlarm(app, 300_000L);
        scheduler.scheduleAlarm(app, 600_000L);
        assertEquals(1_300_000L, alarms.getNextScheduledAlarm().triggerAtTime);

        scheduler.scheduleAlarm(app, 60_000L);
        assertEquals(1_060_000L, alarms.getNextScheduledAlarm().triggerAtTime);

        scheduler.cancelAlarm(app);
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void onlyItsOwnActionRunsTheCallback() {
        AtomicInteger fired = new AtomicInteger();
        AlarmsBroadcastReceiver receiver = new AlarmsBroadcastReceiver("UI_REFRESH", () -> { fired.incrementAndGet(); return kotlin.Unit.INSTANCE; });

        receiver.onReceive(app, new Intent(AlarmScheduler.Companion.getAlarmAction("MIDNIGHT")));
        receiver.onReceive(app, new Intent());
        receiver.onReceive(app, new Intent(AlarmScheduler.Companion.getAlarmAction("UI_REFRESH")));

        assertEquals(1, fired.get());
    }
}
