/* Stand-in for ExoPlayer's CacheKeyFactory (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): a(...) builds the cache key of a load. */
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DataSpec;

public interface CacheKeyFactory {
    String a(DataSpec dataSpec);
}
