/*
 * Carries one PlaybackParameters value to player listeners as a ListenerInvocation. invokeListener
 * passes the listener and the stored parameters to the static helper. The helper logs the call
 * and, only while the SDK check passes, calls the listener's onPlaybackParametersChanged between
 * start and stop timing marks. With the SDK disabled, listeners never learn of the change.
 */
package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class PlaybackParametersInvocation implements BasePlayer.ListenerInvocation {
        /**
         * The same parameters object is handed to every listener this invocation reaches; it is
         * stored as given, with no copy or null check here.
         */
        private final PlaybackParameters playbackParameters;

        public PlaybackParametersInvocation(PlaybackParameters playbackParameters) {
            this.playbackParameters = playbackParameters;
        }

        @Override
        public void invokeListener(Player.EventListener listener) {
            // The helper takes the listener first and the parameters second, the reverse of the
            // field-then-listener order used by the update wrappers.
            measuredOnPlaybackParametersChanged(listener ,playbackParameters);
        }

        // Calls through only while the SDK is enabled, and times the call.
        public static void measuredOnPlaybackParametersChanged(Player.EventListener listener, PlaybackParameters playbackParameters) {
            Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/Player$EventListener;->onPlaybackParametersChanged(Lcom/google/android/exoplayer2/PlaybackParameters;)V");
            if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
                StartTimeStats instance = StartTimeStats.getInstance();
                instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/Player$EventListener;->onPlaybackParametersChanged(Lcom/google/android/exoplayer2/PlaybackParameters;)V");
                listener.onPlaybackParametersChanged(playbackParameters);
                instance.stopMeasure("Lcom/google/android/exoplayer2/Player$EventListener;->onPlaybackParametersChanged(Lcom/google/android/exoplayer2/PlaybackParameters;)V");
            }
        }
    }
