/* Stand-in for ExoPlayer's BasePlayer (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): one call made on each listener. */
package com.google.android.exoplayer2;

public abstract class BasePlayer implements Player {
    public interface ListenerInvocation {
        void invokeListener(Player.EventListener listener);
    }
}
