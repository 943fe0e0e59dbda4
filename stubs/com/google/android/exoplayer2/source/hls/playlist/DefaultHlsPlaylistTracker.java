/* Stand-in for ExoPlayer's DefaultHlsPlaylistTracker (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): it keeps what it is built from. */
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class DefaultHlsPlaylistTracker implements HlsPlaylistTracker {
    public final HlsDataSourceFactory dataSourceFactory;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final HlsPlaylistParserFactory playlistParserFactory;

    public DefaultHlsPlaylistTracker(HlsDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            HlsPlaylistParserFactory playlistParserFactory) {
        this.dataSourceFactory = dataSourceFactory;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.playlistParserFactory = playlistParserFactory;
    }
}
