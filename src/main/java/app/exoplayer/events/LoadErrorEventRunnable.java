/*
 * Holds the arguments for one call to dispatcher.a that carries an IOException and a boolean flag,
 * and replays it through a SafeDK gate. The constructor fills six final fields, and run forwards
 * them in the same order to dispatchLoadError. That static method logs the call, returns at once
 * unless DexBridge reports the ExoPlayer SDK as enabled, and otherwise wraps dispatcher.a between
 * StartTimeStats startMeasure and stopMeasure. The static method works on its own, so callers can
 * skip the Runnable when no deferral is needed.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public final class LoadErrorEventRunnable implements Runnable {

    /**
     * Stored exactly as given; no field is validated, so a null dispatcher surfaces as
     * NullPointerException only when the gate is open.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSourceEventListener.LoadEventInfo loadEventInfo;
    private final MediaSourceEventListener.MediaLoadData mediaLoadData;
    /**
     * Passed through untouched; this class neither reads nor throws it.
     */
    private final IOException error;
    /**
     * Forwarded as-is as the last argument; this class makes no decision based on it.
     */
    private final boolean wasCanceled;

    public LoadErrorEventRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
        this.error = error;
        this.wasCanceled = wasCanceled;
    }

    // Forwards to the dispatcher only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void dispatchLoadError(MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
        // Written before the gate, so the log shows the attempt even when the SDK is disabled.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;Ljava/io/IOException;Z)V");
        // When disabled, nothing is measured or forwarded and the listener is not reached by this
        // call.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;Ljava/io/IOException;Z)V");
        // Runs without try/finally, so if it throws, the exception propagates and stopMeasure is
        // not called.
        dispatcher.a(listener, loadEventInfo, mediaLoadData, error, wasCanceled);
        // Same descriptor as in startMeasure, which alone also receives the SDK package name.
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;Ljava/io/IOException;Z)V");
    }

    @Override
    public final void run() {
        dispatchLoadError(dispatcher, listener, loadEventInfo, mediaLoadData, error, wasCanceled);
    }

}
