/*
 * Stand-in for ExoPlayer's HlsSampleStreamWrapper (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): k() reports the
 * wrapper prepared and m() asks to continue loading, both to its callback.
 */
package com.google.android.exoplayer2.source.hls;

public final class HlsSampleStreamWrapper {
    public interface Callback {
        void onPrepared();

        void onContinueLoadingRequested(HlsSampleStreamWrapper wrapper);
    }

    private final Callback callback;

    public HlsSampleStreamWrapper(Callback callback) {
        this.callback = callback;
    }

    public void k() {
        callback.onPrepared();
    }

    public void m() {
        callback.onContinueLoadingRequested(this);
    }
}
