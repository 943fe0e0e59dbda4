/*
 * Checks AlarmScheduler through Robolectric's ShadowAlarmManager, with a clock standing still at
 * 1,000,000 ms so that trigger times can be compared exactly. The receiver test calls onReceive
 * directly with hand-made intents and counts how often the callback runs. The last test builds
 * GetTimerNotificationsUseCaseImpl with proxy services and a clock fixed at the test's start. It
 * then checks the expiry it computes for app ids stamped now, stamped two hours ago, unreadable
 * and null.
 */
package pch.apps.pchsweeps.services.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlarmManager;

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.use_cases.timer.GetTimerNotificationsUseCaseImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;

/**
 * A timed event's alarm: the sooner request wins, cancelling clears it, and only the event's own
 * broadcast reaches its subscriber; when the app id expires.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmSchedulerTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * The shadow of the application's AlarmManager shows the next alarm that AlarmScheduler has
     * set.
     */
    private final ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    // a clock standing still at 1,000,000 ms
    private final MyTrueTime clock = new MyTrueTime() {
        @Override public Date now() { return new Date(1_000_000L); }
        @Override public Calendar getCalendar() { return Calendar.getInstance(); }
        @Override public long getMillisUntilMidnight(int openMaxHour) { return 0L; }
    };

    @Test
    public void keepsTheSoonerAlarmAndCancels() {
        // "MIDNIGHT" is the name that AlarmScheduler.Companion.getAlarmAction turns into this
        // alarm's action.
        AlarmScheduler scheduler = new AlarmScheduler("MIDNIGHT", clock);

        // A 300,000 ms delay on the 1,000,000 ms clock gives a trigger at 1,300,000.
        scheduler.scheduleAlarm(app, 300_000L);
        // 600,000 would trigger at 1,600,000, which is later, so the assertion expects 1,300,000
        // to remain.
        scheduler.scheduleAlarm(app, 600_000L);
        assertEquals(1_300_000L, alarms.getNextScheduledAlarm().triggerAtTime);

        // 60,000 gives 1,060,000, which is sooner than 1,300,000 and replaces it.
        scheduler.scheduleAlarm(app, 60_000L);
        assertEquals(1_060_000L, alarms.getNextScheduledAlarm().triggerAtTime);

        scheduler.cancelAlarm(app);
        // After cancelAlarm, no alarm is left scheduled.
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void onlyItsOwnActionRunsTheCallback() {
        AtomicInteger fired = new AtomicInteger();
        // The callback is a Kotlin function, so the Java lambda has to return
        // kotlin.Unit.INSTANCE.
        AlarmsBroadcastReceiver receiver = new AlarmsBroadcastReceiver("UI_REFRESH", () -> { fired.incrementAndGet(); return kotlin.Unit.INSTANCE; });

        // Another alarm's action and an intent with no action (the next line) must both leave the
        // counter at 0.
        receiver.onReceive(app, new Intent(AlarmScheduler.Companion.getAlarmAction("MIDNIGHT")));
        receiver.onReceive(app, new Intent());
        // Only this intent carries the receiver's own "UI_REFRESH" action, so the count ends at 1.
        receiver.onReceive(app, new Intent(AlarmScheduler.Companion.getAlarmAction("UI_REFRESH")));

        assertEquals(1, fired.get());
    }

    /** The app id ("code-yyyyMMddHH", New York time) expires an hour after its stamp, in five minutes once late, never when unreadable. */
    @Test
    public void theAppIdExpiresAnHourAfterItsStamp() {
        Date now = new Date();
        MyTrueTime liveClock = new MyTrueTime() {
            @Override public Date now() { return now; }
            @Override public Calendar getCalendar() { return Calendar.getInstance(); }
            @Override public long getMillisUntilMidnight(int openMaxHour) { return 0L; }
        };
        GetTimerNotificationsUseCaseImpl useCase = new GetTimerNotificationsUseCaseImpl(proxy(AppDataService.class), proxy(SessionService.class), liveClock);
        SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHH", Locale.US);
        stamp.setTimeZone(TimeZone.getTimeZone("America/New_York"));
        // This is the start of the current hour in epoch ms. New York's offsets are whole hours,
        // so this boundary is also a New York hour. For example, at 10:25:30 the stamp's hour has
        // 34.5 minutes left.
        long startOfHour = now.getTime() - now.getTime() % 3_600_000L;

        // (the stamp's calendar keeps the clock's milliseconds)
        assertEquals(startOfHour + 3_600_000L - now.getTime(), useCase.getAppIdExpiryTime("3839-" + stamp.format(now)), 1_000);
        // A stamp two hours old is already past its hour, so the expiry is a flat 300,000 ms.
        assertEquals(300_000L, useCase.getAppIdExpiryTime("3839-" + stamp.format(new Date(now.getTime() - 7_200_000L))));
        // A stamp that does not parse as yyyyMMddHH gives -1, and so does a null id (next line).
        assertEquals(-1L, useCase.getAppIdExpiryTime("3839-today"));
        assertEquals(-1L, useCase.getAppIdExpiryTime(null));
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type) {
        // Every call on these proxies returns null; the test only needs objects that satisfy the
        // constructor's types.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (p, method, args) -> null);
    }
}
