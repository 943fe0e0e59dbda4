/*
 * Runs a call to a on an HLS media period as a Runnable. The task stores an
 * HlsSampleStreamWrapper.Callback, and run casts it to HlsMediaPeriod before handing it to
 * runMeasured. runMeasured logs the call, checks the ExoPlayer SDK flag, and times a when the SDK
 * is enabled.
 */
package app.exoplayer.tasks.hls;

import com.google.android.exoplayer2.source.hls.HlsMediaPeriod;
import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class HlsPeriodTask implements Runnable {
    private final HlsSampleStreamWrapper.Callback callback;

    public HlsPeriodTask(HlsSampleStreamWrapper.Callback callback){
        this.callback = callback;
    }

    // Calls through only when the ExoPlayer SDK is enabled, timing the call.
    public static void runMeasured(HlsMediaPeriod mediaPeriod) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/hls/HlsMediaPeriod;->a()V");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/hls/HlsMediaPeriod;->a()V");
        mediaPeriod.a();
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/hls/HlsMediaPeriod;->a()V");
    }

    @Override
    public final void run(){
        // The cast throws ClassCastException unless the stored callback is an HlsMediaPeriod, so
        // the constructor argument must be one.
        runMeasured((HlsMediaPeriod) callback);
    }
}
