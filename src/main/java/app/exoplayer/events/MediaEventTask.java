/*
 * Wraps one call to the ExoPlayer event dispatcher's b method, with a listener and a media period
 * id, so that it can run as a Runnable. The constructor captures the three arguments, and run
 * hands them to the static runMeasured. runMeasured logs the call and checks through DexBridge
 * whether the ExoPlayer SDK is enabled. If it is, runMeasured calls b between StartTimeStats start
 * and stop measurements. The static method can also be called directly without creating a task.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class MediaEventTask implements Runnable {

    /**
     * These three fields are set once at construction and never reassigned, so each run dispatches
     * with the same values.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSource.MediaPeriodId mediaPeriodId;

    public MediaEventTask(
            MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener,
            MediaSource.MediaPeriodId mediaPeriodId
    ) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
    }

    // Calls through only when the ExoPlayer SDK is enabled, timing the call.
    public static void runMeasured(
            MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener,
            MediaSource.MediaPeriodId mediaPeriodId
    ) {
        // The log line is written before the enabled check, so the call is recorded even when it
        // is then skipped.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->b(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->b(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
        // If b throws, the exception propagates out of run and the stopMeasure call below is not
        // reached.
        dispatcher.b(listener, mediaPeriodId);
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->b(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
    }

    @Override
    public final void run(){
        runMeasured(dispatcher, listener, mediaPeriodId);
    }
}
