/*
 * Stand-in for ExoPlayer's SsMediaSource (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): d() asks its listener for a
 * manifest load.
 */
package com.google.android.exoplayer2.source.smoothstreaming;

public final class SsMediaSource {
    public interface Listener {
        void onManifestLoadRequested();
    }

    private final Listener listener;

    public SsMediaSource(Listener listener) {
        this.listener = listener;
    }

    public void d() {
        listener.onManifestLoadRequested();
    }
}
