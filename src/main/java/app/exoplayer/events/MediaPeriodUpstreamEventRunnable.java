/*
 * Packages a call to dispatcher.a that takes a listener, a media period id and load data, and runs
 * it through a SafeDK gate. The constructor fills four final fields, and run hands them in order
 * to dispatchMediaPeriodUpstreamEvent, which callers may also invoke directly. That method logs,
 * returns without effect unless DexBridge reports the ExoPlayer SDK as enabled, and otherwise
 * records a StartTimeStats measurement around the call. Repeated runs make identical calls because
 * nothing here changes after construction.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class MediaPeriodUpstreamEventRunnable implements Runnable {

    /**
     * No field is null-checked; a null dispatcher surfaces as NullPointerException only when the
     * call is reached.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSource.MediaPeriodId mediaPeriodId;
    /**
     * Passed through unchanged as the third argument of dispatcher.a.
     */
    private final MediaSourceEventListener.MediaLoadData mediaLoadData;

    public MediaPeriodUpstreamEventRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaPeriodId = mediaPeriodId;
        this.mediaLoadData = mediaLoadData;
    }

    // Forwards to the dispatcher only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void dispatchMediaPeriodUpstreamEvent(MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener, MediaSource.MediaPeriodId mediaPeriodId, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        // The log line comes first, so even attempts that the gate blocks are recorded.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // A disabled SDK skips both the measurement and the call, returning silently.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // Not wrapped in try/finally, so if this throws, the exception propagates and the
        // measurement is never stopped.
        dispatcher.a(listener, mediaPeriodId, mediaLoadData);
        // Uses the same descriptor as startMeasure; the package name is given only when starting.
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSource$MediaPeriodId;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
    }

    @Override
    public final void run() {
        dispatchMediaPeriodUpstreamEvent(dispatcher, listener, mediaPeriodId, mediaLoadData);
    }

}
