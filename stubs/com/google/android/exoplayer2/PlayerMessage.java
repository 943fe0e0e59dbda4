/* Stand-in for ExoPlayer's PlayerMessage (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): a message of a type and payload for its target. */
package com.google.android.exoplayer2;

public final class PlayerMessage {
    public interface Target {
        void handleMessage(int messageType, Object payload);
    }

    public final Target target;
    public final int type;
    public final Object payload;

    public PlayerMessage(Target target, int type, Object payload) {
        this.target = target;
        this.type = type;
        this.payload = payload;
    }
}
