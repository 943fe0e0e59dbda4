/*
 * Exposes a PlaybackInfoUpdate as a ListenerInvocation that calls the update's e method for each
 * listener it is given. invokeListener forwards the stored update and the listener to the static
 * helper. The helper logs, checks that the SDK is enabled, and only in that case calls e between
 * start and stop timing marks sharing one descriptor.
 */
package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.Player;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class PlaybackInfoUpdateInvocationE implements BasePlayer.ListenerInvocation {
        private final ExoPlayerImpl.PlaybackInfoUpdate playbackInfoUpdate;

        public PlaybackInfoUpdateInvocationE(ExoPlayerImpl.PlaybackInfoUpdate playbackInfoUpdate) {
            this.playbackInfoUpdate = playbackInfoUpdate;
        }

        @Override
        public void invokeListener(Player.EventListener listener) {
            measuredPlaybackInfoUpdateE(playbackInfoUpdate ,listener);
        }

        // Calls through only while the SDK is enabled, and times the call.
        public static void measuredPlaybackInfoUpdateE(ExoPlayerImpl.PlaybackInfoUpdate update, Player.EventListener listener) {
            // The log line is written on every call, before and regardless of the SDK check, so it
            // records attempts rather than calls that actually ran.
            Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/ExoPlayerImpl$PlaybackInfoUpdate;->e(Lcom/google/android/exoplayer2/Player$EventListener;)V");
            if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/ExoPlayerImpl$PlaybackInfoUpdate;->e(Lcom/google/android/exoplayer2/Player$EventListener;)V");
                update.e(listener);
                instance.stopMeasure("Lcom/google/android/exoplayer2/ExoPlayerImpl$PlaybackInfoUpdate;->e(Lcom/google/android/exoplayer2/Player$EventListener;)V");
            }
        }
    }
