/*
 * Calls mediaPeriod.n from run, or directly through callMediaPeriod, but only when DexBridge
 * reports the ExoPlayer SDK as enabled. In that case StartTimeStats measures the call; otherwise
 * the method only logs and returns.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class ProgressiveMediaPeriodRunnable implements Runnable {
    /**
     * Not null-checked; a null value throws only after the enabled check passes.
     */
    private final ProgressiveMediaPeriod mediaPeriod;

    public ProgressiveMediaPeriodRunnable(ProgressiveMediaPeriod mediaPeriod) {
        this.mediaPeriod = mediaPeriod;
    }

    // Forwards to the media period only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void callMediaPeriod(ProgressiveMediaPeriod mediaPeriod) {
        // Logged before the gate, so disabled attempts are still recorded.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/ProgressiveMediaPeriod;->n()V");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/ProgressiveMediaPeriod;->n()V");
        // An exception here propagates with no handler, so stopMeasure is skipped.
        mediaPeriod.n();
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/ProgressiveMediaPeriod;->n()V");
    }

    @Override
    public final void run() {
        callMediaPeriod(mediaPeriod);
    }
}
