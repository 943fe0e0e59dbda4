package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * ListenerInvocation that passes the value 1 to the listener's int callback.
 */
public final class IntEventInvocation implements BasePlayer.ListenerInvocation {

    /**
     * One shared instance suffices because the class holds no state.
     */
    public static final IntEventInvocation INSTANCE = new IntEventInvocation();

    private IntEventInvocation() {
        // Single shared instance.
    }

    @Override
    public void invokeListener(Player.EventListener listener) {
        // Always passes 1; call measuredIntEvent directly for any other value.
        measuredIntEvent(listener, 1);
    }

    // Calls through only while the SDK is enabled, and times the call.
    public static void measuredIntEvent(Player.EventListener listener, int value) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/Player$EventListener;->a(I)V");
        // When disabled, listener.a is never called, though the log line is still written.
        if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/Player$EventListener;->a(I)V");
            listener.a(value);
            instance.stopMeasure("Lcom/google/android/exoplayer2/Player$EventListener;->a(I)V");
        }
    }
}
