/*
 * Defers a call to dispatcher.a with a listener and a media period id, made from run or directly
 * through dispatchMediaPeriodEvent. The static method logs, returns early unless DexBridge reports
 * the ExoPlayer SDK as enabled, and otherwise times the call between StartTimeStats startMeasure
 * and stopMeasure. Because all three fields are final, each run repeats the same call.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class MediaPeriodEventRunnable implements Runnable {

    /**
     * Held as given; a null dispatcher fails only once the gate is open.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSource.MediaPeriodId mediaPeriodId;

    public MediaPeriodEventRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
    }

    // Forwards to the dispatcher only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void dispatchMediaPeriodEvent(MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId) {
        // Logged unconditionally, ahead of the enabled check.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
        // When disabled the method exits before measuring, so no call reaches the dispatcher.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
        // An exception here escapes uncaught and leaves stopMeasure unreached.
        dispatcher.a(listener, mediaPeriodId);
        // Pairs with startMeasure through the identical descriptor string; only the start call
        // adds the package name.
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;)V");
    }

    @Override
    public final void run() {
        dispatchMediaPeriodEvent(dispatcher, listener, mediaPeriodId);
    }

}
