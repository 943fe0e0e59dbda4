/* Stand-in for ExoPlayer's Util (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): a(name, runnable) makes a named thread. */
package com.google.android.exoplayer2.util;

public final class Util {
    public static Thread a(String name, Runnable runnable) {
        return new Thread(runnable, name);
    }
}
