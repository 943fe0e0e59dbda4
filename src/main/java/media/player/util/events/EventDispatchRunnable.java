/*
 * Runnable that delivers one ExoPlayer EventDispatcher event to one handler-and-listener pair
 * through SafeDK instrumentation. The constructor captures the pair and the event, and run
 * forwards them to the static dispatchEvent. That method logs the call and checks whether the
 * ExoPlayer SDK is enabled. Only then does it invoke the listener, between startMeasure and
 * stopMeasure on the shared StartTimeStats. When the SDK is disabled, the event is dropped without
 * notice.
 */
package media.player.util.events;

import com.google.android.exoplayer2.util.EventDispatcher;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class EventDispatchRunnable implements Runnable {
    private final com.google.android.exoplayer2.util.EventDispatcher.HandlerAndListener handlerAndListener;
    private final com.google.android.exoplayer2.util.EventDispatcher.Event event;

    public EventDispatchRunnable(com.google.android.exoplayer2.util.EventDispatcher.HandlerAndListener handlerAndListener, com.google.android.exoplayer2.util.EventDispatcher.Event event) {
        this.handlerAndListener = handlerAndListener;
        this.event = event;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Holds no state beyond the two final fields, so running it twice delivers the same event
        // twice.
        dispatchEvent(handlerAndListener, event);
    }

    // Hands the event to the listener only while the SDK is enabled, measuring the call.
    public static void dispatchEvent(EventDispatcher.HandlerAndListener handlerAndListener, EventDispatcher.Event event) {
        // The log line is written before the enabled check, so the call is recorded even when the
        // event is dropped.
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/util/EventDispatcher$HandlerAndListener;->a(Lcom/google/android/exoplayer2/util/EventDispatcher$Event;)V");
        if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/util/EventDispatcher$HandlerAndListener;->a(Lcom/google/android/exoplayer2/util/EventDispatcher$Event;)V");
            // If the listener throws, the exception propagates before stopMeasure runs.
            handlerAndListener.a(event);
            instance.stopMeasure("Lcom/google/android/exoplayer2/util/EventDispatcher$HandlerAndListener;->a(Lcom/google/android/exoplayer2/util/EventDispatcher$Event;)V");
        }
    }
}
