/*
 * Stand-in for SafeDK's start-time statistics (com.safedk.android.analytics.StartTimeStats), which no
 * registry serves: it keeps the start time of each open measure and the launch flags.
 */
package com.safedk.android.analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StartTimeStats {
    public enum LaunchStatus { Application, Activity }

    private static final StartTimeStats INSTANCE = new StartTimeStats();
    private final Map<String, Long> started = new ConcurrentHashMap<>();
    private final Map<LaunchStatus, Boolean> launching = new ConcurrentHashMap<>();

    public static StartTimeStats getInstance() {
        return INSTANCE;
    }

    public void startMeasure(String sdkPackage, String measureKey) {
        started.put(measureKey, System.nanoTime());
    }

    /** Ends the measure under the key; its length in nanoseconds, or -1 where none was started. */
    public long stopMeasure(String measureKey) {
        Long start = started.remove(measureKey);
        return start == null ? -1 : System.nanoTime() - start;
    }

    public void setLaunching(boolean isLaunching, LaunchStatus status) {
        launching.put(status, isLaunching);
    }
}
