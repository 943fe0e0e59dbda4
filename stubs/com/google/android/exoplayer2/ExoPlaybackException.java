/* Stand-in for ExoPlayer's ExoPlaybackException (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served). */
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
