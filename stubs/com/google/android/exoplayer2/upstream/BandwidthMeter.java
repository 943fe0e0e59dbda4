/* Stand-in for ExoPlayer's BandwidthMeter (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): the listener of bandwidth samples. */
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
    interface EventListener {
        void onBandwidthSample(int elapsedMs, long bytes, long bitrate);
    }
}
