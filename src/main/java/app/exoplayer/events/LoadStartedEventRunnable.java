/*
 * Captures the arguments for one call to dispatcher.a and issues it later from run, or right away
 * through the static method. The constructor assigns four final fields, and run passes them to
 * dispatchLoadStarted, so an instance can run more than once with the same effect each time. That
 * method logs, skips everything unless DexBridge reports the ExoPlayer SDK as enabled, and
 * otherwise times the call with StartTimeStats.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class LoadStartedEventRunnable implements Runnable {

    /**
     * Kept exactly as received; no null check is made, so a null dispatcher only fails once the
     * enabled check passes.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSourceEventListener.LoadEventInfo loadEventInfo;
    private final MediaSourceEventListener.MediaLoadData mediaLoadData;

    public LoadStartedEventRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    // Forwards to the dispatcher only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void dispatchLoadStarted(MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
        // Placed ahead of the gate so that even disabled attempts are logged.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // If disabled, the method returns before measuring or calling, leaving the listener
        // unnotified.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // An exception from here propagates out with no handler, so the stopMeasure below does not
        // run.
        dispatcher.a(listener, loadEventInfo, mediaLoadData);
        // The descriptor here must equal the one given to startMeasure; the package name appears
        // only in the start call.
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
    }

    @Override
    public final void run() {
        dispatchLoadStarted(dispatcher, listener, loadEventInfo, mediaLoadData);
    }

}
