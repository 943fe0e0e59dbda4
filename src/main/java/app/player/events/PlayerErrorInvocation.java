/*
 * Delivers one ExoPlaybackException to player listeners as a ListenerInvocation. invokeListener
 * hands the listener and the stored error to the static helper. The helper logs, checks the SDK
 * flag, and only when enabled calls onPlayerError between timing marks.
 */
package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class PlayerErrorInvocation implements BasePlayer.ListenerInvocation {
        private final ExoPlaybackException error;

        public PlayerErrorInvocation(ExoPlaybackException error) {
            this.error = error;
        }

        @Override
        public void invokeListener(Player.EventListener listener) {
            measuredOnPlayerError(listener ,error);
        }

        // Calls through only while the SDK is enabled, and times the call.
        public static void measuredOnPlayerError(Player.EventListener listener, ExoPlaybackException error) {
            Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/Player$EventListener;->onPlayerError(Lcom/google/android/exoplayer2/ExoPlaybackException;)V");
            // With the SDK disabled the error is not reported to this listener at all, so the
            // listener receives no error callback.
            if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/Player$EventListener;->onPlayerError(Lcom/google/android/exoplayer2/ExoPlaybackException;)V");
                // The error object is passed as stored, with no null check, and is shared by every
                // listener this invocation reaches.
                listener.onPlayerError(error);
                instance.stopMeasure("Lcom/google/android/exoplayer2/Player$EventListener;->onPlayerError(Lcom/google/android/exoplayer2/ExoPlaybackException;)V");
            }
        }
    }
