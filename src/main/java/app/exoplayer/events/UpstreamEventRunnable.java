/*
 * Holds a dispatcher, a listener and load data, and on run forwards them to dispatcher.a through
 * dispatchUpstreamEvent. That static method logs, returns early unless DexBridge reports the
 * ExoPlayer SDK as enabled, and otherwise brackets the call with StartTimeStats startMeasure and
 * stopMeasure. All fields are final, so each run repeats the same call.
 */
package app.exoplayer.events;

import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class UpstreamEventRunnable implements Runnable {

    /**
     * Stored without null checks; a null dispatcher fails only once the gate is open.
     */
    private final MediaSourceEventListener.EventDispatcher dispatcher;
    private final MediaSourceEventListener listener;
    private final MediaSourceEventListener.MediaLoadData mediaLoadData;

    public UpstreamEventRunnable(MediaSourceEventListener.EventDispatcher dispatcher, MediaSourceEventListener listener, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        this.dispatcher = dispatcher;
        this.listener = listener;
        this.mediaLoadData = mediaLoadData;
    }

    // Forwards to the dispatcher only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static void dispatchUpstreamEvent(MediaSourceEventListener.EventDispatcher dispatcher,
            MediaSourceEventListener listener, MediaSourceEventListener.MediaLoadData mediaLoadData) {
        // Written before the enabled check, so blocked attempts are logged too.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // When disabled, neither the measurement nor the call happens.
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
        // An exception thrown here is not caught and leaves stopMeasure unreached.
        dispatcher.a(listener, mediaLoadData);
        // The descriptor matches the startMeasure call, which alone also passes the package name.
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/MediaSourceEventListener$EventDispatcher;->a(Lcom/google/android/exoplayer2/source/MediaSourceEventListener;Lcom/google/android/exoplayer2/source/MediaSourceEventListener$MediaLoadData;)V");
    }

    @Override
    public final void run() {
        dispatchUpstreamEvent(dispatcher, listener, mediaLoadData);
    }

}
