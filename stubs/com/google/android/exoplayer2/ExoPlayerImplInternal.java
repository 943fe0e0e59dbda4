/* Stand-in for ExoPlayer's ExoPlayerImplInternal (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): b(message) delivers a message to its target. */
package com.google.android.exoplayer2;

public final class ExoPlayerImplInternal {
    public void b(PlayerMessage message) {
        message.target.handleMessage(message.type, message.payload);
    }
}
