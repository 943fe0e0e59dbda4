/* Stand-in for ExoPlayer's HlsPlaylistTracker (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): a(...) is its factory's create. */
package com.google.android.exoplayer2.source.hls.playlist;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public interface HlsPlaylistTracker {
    interface Factory {
        HlsPlaylistTracker a(HlsDataSourceFactory dataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy,
                HlsPlaylistParserFactory playlistParserFactory);
    }
}
