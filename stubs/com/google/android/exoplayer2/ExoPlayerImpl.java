/*
 * Stand-in for ExoPlayer's ExoPlayerImpl (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): invokeAll makes one call on
 * every listener, and a playback info update tells a listener, through a to e, the timeline change,
 * the position discontinuity, the tracks, the loading flag and the player state.
 */
package com.google.android.exoplayer2;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ExoPlayerImpl {
    public static void invokeAll(CopyOnWriteArrayList<Player.EventListener> listeners, BasePlayer.ListenerInvocation invocation) {
        for (Player.EventListener listener : listeners) {
            invocation.invokeListener(listener);
        }
    }

    public static final class PlaybackInfoUpdate {
        public final int timelineChangeReason;
        public final int discontinuityReason;
        public final boolean isLoading;
        public final boolean playWhenReady;
        public final int playbackState;

        public PlaybackInfoUpdate(int timelineChangeReason, int discontinuityReason, boolean isLoading, boolean playWhenReady,
                int playbackState) {
            this.timelineChangeReason = timelineChangeReason;
            this.discontinuityReason = discontinuityReason;
            this.isLoading = isLoading;
            this.playWhenReady = playWhenReady;
            this.playbackState = playbackState;
        }

        public void a(Player.EventListener listener) {
            listener.onTimelineChanged(timelineChangeReason);
        }

        public void b(Player.EventListener listener) {
            listener.a(discontinuityReason);
        }

        public void c(Player.EventListener listener) {
            listener.onTracksChanged();
        }

        public void d(Player.EventListener listener) {
            listener.onLoadingChanged(isLoading);
        }

        public void e(Player.EventListener listener) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
