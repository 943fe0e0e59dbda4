/*
 * Wraps one call to dispatcher.c so it can run later as a Runnable or be made at once through the
 * static method. The constructor copies the four arguments into final fields, and run passes them
 * unchanged to dispatchLoadCanceled, so each instance makes the same call every time it runs. The
 * static method logs first, then asks DexBridge whether the ExoPlayer SDK is enabled. Only then
 * does it bracket the call with StartTimeStats start and stop measurements.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class LoadCanceledEventRunnable implements Runnable {

    /**
     * None of these is checked for null; a null dispatcher throws NullPointerException only once
     * the gate is open and the call is reached.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSourceEventListener.LoadEventInfo loadEventInfo;
    private final MediaSourceEventListener.MediaLoadData mediaLoadData;

    public LoadCanceledEventRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    // Forwards to the dispatcher only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void dispatchLoadCanceled(MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
        // The log comes before the gate, so an attempt is recorded even when the SDK is disabled
        // and nothing is forwarded.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->c(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // When disabled, the method returns before any measurement or call, so the listener gets
        // nothing from this invocation.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->c(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // No try/finally wraps this call, so an exception thrown here propagates and the
        // stopMeasure below is skipped.
        dispatcher.c(listener, loadEventInfo, mediaLoadData);
        // This descriptor string matches the one given to startMeasure; only the start call also
        // names the SDK package.
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->c(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
    }

    @Override
    public final void run() {
        dispatchLoadCanceled(dispatcher, listener, loadEventInfo, mediaLoadData);
    }

}
