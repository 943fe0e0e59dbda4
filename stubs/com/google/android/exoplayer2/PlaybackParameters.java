/* Stand-in for ExoPlayer's PlaybackParameters (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served). */
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }
}
