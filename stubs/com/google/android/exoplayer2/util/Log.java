/* Stand-in for ExoPlayer's Log (ExoPlayer 2.9-2.11 is not served): c(tag, message) logs a warning. */
package com.google.android.exoplayer2.util;

public final class Log {
    public static void c(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
