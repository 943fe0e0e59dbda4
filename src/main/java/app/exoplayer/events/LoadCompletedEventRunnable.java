/*
 * Defers one call to dispatcher.b with a fixed set of arguments, gated and timed through SafeDK.
 * The constructor stores the dispatcher, listener, load info and load data, and run hands them
 * straight to dispatchLoadCompleted, which may also be called directly without building an
 * instance. That method logs, returns early unless DexBridge reports the ExoPlayer SDK as enabled,
 * and otherwise surrounds the call with a StartTimeStats measurement. Because the fields are
 * final, repeated runs repeat the identical call.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class LoadCompletedEventRunnable implements Runnable {

    /**
     * Stored as given with no null check; a null dispatcher fails only after the gate passes.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSourceEventListener.LoadEventInfo loadEventInfo;
    private final MediaSourceEventListener.MediaLoadData mediaLoadData;

    public LoadCompletedEventRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.loadEventInfo = loadEventInfo;
        this.mediaLoadData = mediaLoadData;
    }

    // Forwards to the dispatcher only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void dispatchLoadCompleted(MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener, MediaSourceEventListener.LoadEventInfo loadEventInfo,
            MediaSourceEventListener.MediaLoadData mediaLoadData) {
        // Logged unconditionally, before the enabled check, so disabled attempts still appear in
        // the log.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->b(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // A disabled SDK means neither the measurement nor the call happens, and the method
        // returns silently.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->b(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // Exceptions from this call escape the method and leave the measurement started but never
        // stopped, since nothing catches them.
        dispatcher.b(listener, loadEventInfo, mediaLoadData);
        // Uses the same descriptor string as the startMeasure call above, without the package
        // argument.
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->b(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$LoadEventInfo;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
    }

    @Override
    public final void run() {
        dispatchLoadCompleted(dispatcher, listener, loadEventInfo, mediaLoadData);
    }

}
