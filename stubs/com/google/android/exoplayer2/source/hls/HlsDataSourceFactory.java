/* Stand-in for ExoPlayer's HlsDataSourceFactory (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served). */
package com.google.android.exoplayer2.source.hls;

public interface HlsDataSourceFactory {
}
