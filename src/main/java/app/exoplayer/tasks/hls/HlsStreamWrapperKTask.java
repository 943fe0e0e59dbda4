/*
 * Defers a call to k on an HlsSampleStreamWrapper as a Runnable. run passes the wrapper captured
 * at construction to runMeasured, which logs the call and returns without calling k when the
 * ExoPlayer SDK is disabled. Otherwise it times k with StartTimeStats.
 */
package app.exoplayer.tasks.hls;

import com.google.android.exoplayer2.source.hls.HlsSampleStreamWrapper;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class HlsStreamWrapperKTask  implements Runnable {
    private final HlsSampleStreamWrapper streamWrapper;

    public HlsStreamWrapperKTask(HlsSampleStreamWrapper streamWrapper){
        this.streamWrapper = streamWrapper;
    }

    // Calls through only when the ExoPlayer SDK is enabled, timing the call.
    public static void runMeasured(HlsSampleStreamWrapper streamWrapper) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/hls/HlsSampleStreamWrapper;->k()V");
        // A disabled SDK turns run into a no-op apart from the debug log above.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/hls/HlsSampleStreamWrapper;->k()V");
        streamWrapper.k();
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/hls/HlsSampleStreamWrapper;->k()V");
    }

    @Override
    public final void run(){
        runMeasured(streamWrapper);
    }
}
