/*
 * Supplies HLS playlist trackers through ExoPlayer's HlsPlaylistTracker.Factory interface, using
 * one shared instance. The factory method a forwards its three arguments to createMeasured, which
 * logs the call and checks whether the ExoPlayer SDK is enabled. If it is, createMeasured
 * constructs a DefaultHlsPlaylistTracker between StartTimeStats start and stop calls. When the SDK
 * is disabled, no tracker is built and a returns null, so callers get null instead of a tracker.
 */
package app.exoplayer.tasks.hls.playlist;

import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class HlsPlaylistTrackerFactory implements
        HlsPlaylistTracker.Factory {

    /**
     * This instance is created eagerly, and the class holds no fields, so the one object can serve
     * every caller.
     */
    final public static HlsPlaylistTrackerFactory INSTANCE = new HlsPlaylistTrackerFactory();

    /**
     * The constructor is private, so INSTANCE is the only object of this type.
     */
    private HlsPlaylistTrackerFactory() {
    }

    // Creates the tracker only when the ExoPlayer SDK is enabled, timing the call; null otherwise.
    public static DefaultHlsPlaylistTracker createMeasured(
            HlsDataSourceFactory dataSourceFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            HlsPlaylistParserFactory playlistParserFactory
    ) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/source/hls/playlist/DefaultHlsPlaylistTracker;-><init>(Lcom/google/android/exoplayer2/source/hls/HlsDataSourceFactory;Lcom/google/android/exoplayer2/upstream/LoadErrorHandlingPolicy;Lcom/google/android/exoplayer2/source/hls/playlist/HlsPlaylistParserFactory;)V");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            // This null goes back through a unchanged to whoever asked the factory for a tracker.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/source/hls/playlist/DefaultHlsPlaylistTracker;-><init>(Lcom/google/android/exoplayer2/source/hls/HlsDataSourceFactory;Lcom/google/android/exoplayer2/upstream/LoadErrorHandlingPolicy;Lcom/google/android/exoplayer2/source/hls/playlist/HlsPlaylistParserFactory;)V");
        // Only the constructor call falls inside the measured window, and the three arguments
        // reach it in the order they were received.
        DefaultHlsPlaylistTracker tracker = new DefaultHlsPlaylistTracker(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
        instance.stopMeasure("Lcom/google/android/exoplayer2/source/hls/playlist/DefaultHlsPlaylistTracker;-><init>(Lcom/google/android/exoplayer2/source/hls/HlsDataSourceFactory;Lcom/google/android/exoplayer2/upstream/LoadErrorHandlingPolicy;Lcom/google/android/exoplayer2/source/hls/playlist/HlsPlaylistParserFactory;)V");
        return tracker;
    }

    @Override
    public final HlsPlaylistTracker a(
            HlsDataSourceFactory dataSourceFactory,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            HlsPlaylistParserFactory playlistParserFactory
    ) {
        return createMeasured(dataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
    }
}
