/*
 * Defers a call to m on a ProgressiveMediaPeriod as a Runnable. run passes the stored period to
 * runMeasured, which logs the call and returns early when the ExoPlayer SDK is disabled. Otherwise
 * it times m between StartTimeStats start and stop calls.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.ProgressiveMediaPeriod;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class ProgressiveMediaPeriodTask implements Runnable {
    private final ProgressiveMediaPeriod mediaPeriod;

    public ProgressiveMediaPeriodTask(ProgressiveMediaPeriod mediaPeriod) {
        this.mediaPeriod  = mediaPeriod;
    }

    // Calls through only when the ExoPlayer SDK is enabled, timing the call.
    public static void runMeasured(ProgressiveMediaPeriod mediaPeriod) {
        // This log line is written whether or not the SDK check below lets the call through.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/ProgressiveMediaPeriod;->m()V");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/ProgressiveMediaPeriod;->m()V");
        mediaPeriod.m();
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/ProgressiveMediaPeriod;->m()V");
    }

    @Override
    public final void run(){
        runMeasured(mediaPeriod);
    }
}
