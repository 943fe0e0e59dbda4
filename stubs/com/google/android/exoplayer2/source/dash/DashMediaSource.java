/*
 * Stand-in for ExoPlayer's DashMediaSource (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): c() asks for a manifest
 * load and d() reports the source's timeline refreshed, each to the source's listener.
 */
package com.google.android.exoplayer2.source.dash;

public final class DashMediaSource {
    public interface Listener {
        void onManifestLoadRequested();

        void onSourceInfoRefreshed();
    }

    private final Listener listener;

    public DashMediaSource(Listener listener) {
        this.listener = listener;
    }

    public void c() {
        listener.onManifestLoadRequested();
    }

    public void d() {
        listener.onSourceInfoRefreshed();
    }
}
