/*
 * Schedules and cancels one Scheduler shared across the process. Both operations get it through
 * getScheduler, which builds a DefaultScheduler from the application context on first use and
 * caches it in a static field. The static initializer creates the singleton instance only while
 * SafeDK reports the SDK as enabled, so instance stays null otherwise.
 */
package io.presage.common.profig.schedule;

import android.content.Context;
import android.os.Build;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class DefaultScheduleManager implements ScheduleManager {
    public static DefaultScheduleManager instance = null;

    // SafeDK instrumentation: the instance is only created while the SDK is enabled
    static {
        Logger.d("Ogury|SafeDK: Execution> Lio/presage/common/profig/schedule/AbbayedeTimadeuc;-><clinit>()V");
        if (DexBridge.isSDKEnabled("io.presage")) {
            StartTimeStats timeStats = StartTimeStats.getInstance();
            timeStats.startMeasure("io.presage", "Lio/presage/common/profig/schedule/AbbayedeTimadeuc;-><clinit>()V");
            DefaultScheduleManager.initInstance();
            timeStats.stopMeasure("Lio/presage/common/profig/schedule/AbbayedeTimadeuc;-><clinit>()V");
        }
    }

    public static Scheduler cachedScheduler;

    @Override
    public final void schedule(Context context, long j) {
        Scheduler scheduler = getScheduler(context);
        // Cancelling first means a new call replaces any pending run instead of adding a second
        // one; j is handed to the scheduler unchanged.
        scheduler.cancel();
        scheduler.schedule(j);
    }

    @Override
    public final void cancel(Context context) {
        Scheduler scheduler = getScheduler(context);
        scheduler.cancel();
    }

    public static Scheduler getScheduler(Context context) {
        if (cachedScheduler == null) {
            // The application context is used because the scheduler is cached statically, so it
            // should not hold on to an Activity or another short-lived context.
            Context applicationContext = context.getApplicationContext();
            cachedScheduler = createScheduler(applicationContext);
        }
        return cachedScheduler;
    }

    public static Scheduler createScheduler(Context context) {
        int i = Build.VERSION.SDK_INT;
        return new DefaultScheduler(context);
    }

    static void initInstance() {
        instance = new DefaultScheduleManager();
    }
}
