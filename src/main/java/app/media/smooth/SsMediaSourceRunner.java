/*
 * Packages an SsMediaSource as a Runnable so its d method can be run later, through the logging
 * and SDK gate in invokeMediaSourceD.
 */
package app.media.smooth;

import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class SsMediaSourceRunner implements Runnable {

    /**
     * Held final, so each run calls d on the same source.
     */
    private final SsMediaSource mediaSource;

    public SsMediaSourceRunner(SsMediaSource mediaSource) {
        this.mediaSource = mediaSource;
    }

    // Calls d() only while the SDK is enabled, measuring the time it takes.
    public static void invokeMediaSourceD(SsMediaSource mediaSource) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/smoothstreaming/SsMediaSource;->d()V");

        // When the gate is closed only the log line is written and run has no other effect.
        if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {

            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/source/smoothstreaming/SsMediaSource;->d()V");
            // Exceptions from d propagate to whoever called run.
            mediaSource.d();
            instance.stopMeasure("Lcom/google/android/exoplayer2/source/smoothstreaming/SsMediaSource;->d()V");
        }
    }

    @Override
    public void run() {
        invokeMediaSourceD(mediaSource);
    }
}
