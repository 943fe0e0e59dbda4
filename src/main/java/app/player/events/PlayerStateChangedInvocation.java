/*
 * Sends a fixed pair of playWhenReady and playback state to player listeners as a
 * ListenerInvocation. invokeListener passes the listener and both stored values to the static
 * helper. The helper logs the call and, only while the SDK check passes, calls
 * onPlayerStateChanged between start and stop timing marks.
 */
package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.Player;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class PlayerStateChangedInvocation implements BasePlayer.ListenerInvocation {
        private final boolean playWhenReady;
        /**
         * Passed through unchanged; no range check is made on the state value here.
         */
        private final int playbackState;

        public PlayerStateChangedInvocation(boolean playWhenReady, int playbackState) {
            this.playWhenReady = playWhenReady;
            this.playbackState = playbackState;
        }

        @Override
        public void invokeListener(Player.EventListener listener) {
            measuredOnPlayerStateChanged(listener ,playWhenReady, playbackState);
        }

        // Calls through only while the SDK is enabled, and times the call.
        public static void measuredOnPlayerStateChanged(Player.EventListener listener, boolean playWhenReady, int playbackState) {
            Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/Player$EventListener;->onPlayerStateChanged(ZI)V");
            // If this check fails, the listener misses the state change entirely and later
            // listeners see the same skip.
            if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/Player$EventListener;->onPlayerStateChanged(ZI)V");
                listener.onPlayerStateChanged(playWhenReady, playbackState);
                instance.stopMeasure("Lcom/google/android/exoplayer2/Player$EventListener;->onPlayerStateChanged(ZI)V");
            }
        }
    }
