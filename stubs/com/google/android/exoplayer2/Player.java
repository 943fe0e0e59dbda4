/*
 * Stand-in for ExoPlayer's Player (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): the player's event listener; a(int)
 * is its position discontinuity callback.
 */
package com.google.android.exoplayer2;

public interface Player {
    interface EventListener {
        void a(int discontinuityReason);

        void onTimelineChanged(int reason);

        void onTracksChanged();

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPlayerError(ExoPlaybackException error);
    }
}
