/*
 * Stores a dispatcher, a listener and a media period id, and on run forwards them to dispatcher.c
 * through dispatchMediaPeriod. That static method logs the call, returns early unless DexBridge
 * reports the ExoPlayer SDK as enabled, and otherwise brackets the call with StartTimeStats
 * startMeasure and stopMeasure. The fields are final, so every run makes the same call.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class MediaPeriodDispatchRunnable implements Runnable {

    /**
     * No null checks are made; a null dispatcher throws only after the enabled check passes.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSource.MediaPeriodId mediaPeriodId;

    public MediaPeriodDispatchRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
    }

    // Forwards to the dispatcher only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void dispatchMediaPeriod(MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId) {
        // Logged before the gate, so disabled attempts still leave a trace.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->c(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
        // Disabled means no measurement and no call; the method simply returns.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->c(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
        // Not inside try/finally, so a thrown exception propagates and skips stopMeasure.
        dispatcher.c(listener, mediaPeriodId);
        // Same descriptor as startMeasure, minus the package argument.
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->c(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
    }

    @Override
    public final void run() {
        dispatchMediaPeriod(dispatcher, listener, mediaPeriodId);
    }
}
