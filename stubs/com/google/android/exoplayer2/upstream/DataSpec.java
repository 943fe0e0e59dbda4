/* Stand-in for ExoPlayer's DataSpec (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): the URI of a load and its optional cache key. */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

public final class DataSpec {
    public final Uri uri;
    public final String key;

    public DataSpec(Uri uri, String key) {
        this.uri = uri;
        this.key = key;
    }
}
