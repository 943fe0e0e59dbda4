/* Stand-in for ExoPlayer's Format (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): e is the format's bitrate. */
package com.google.android.exoplayer2;

public final class Format {
    public final int e;

    public Format(int bitrate) {
        this.e = bitrate;
    }
}
