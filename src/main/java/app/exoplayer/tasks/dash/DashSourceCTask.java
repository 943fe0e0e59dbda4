/*
 * Packages a call to c on a DashMediaSource as a Runnable. run forwards the stored source to
 * runMeasured, which logs the call and skips it when DexBridge reports the ExoPlayer SDK disabled.
 * Otherwise it wraps c in StartTimeStats timing.
 */
package app.exoplayer.tasks.dash;

import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class DashSourceCTask implements Runnable {

    private final DashMediaSource mediaSource;

    public DashSourceCTask(DashMediaSource mediaSource) {
        this.mediaSource  = mediaSource;
    }

    // Calls through only when the ExoPlayer SDK is enabled, timing the call.
    public static void runMeasured(DashMediaSource mediaSource) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/dash/DashMediaSource;->c()V");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        // StartTimeStats is obtained as a shared instance; the start call names the SDK package,
        // while the stop call passes only the method signature.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/dash/DashMediaSource;->c()V");
        mediaSource.c();
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/dash/DashMediaSource;->c()V");
    }

    @Override
    public final void run(){
        runMeasured(mediaSource);
    }
}
