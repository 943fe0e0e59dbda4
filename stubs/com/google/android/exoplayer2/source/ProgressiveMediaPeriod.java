/*
 * Stand-in for ExoPlayer's ProgressiveMediaPeriod (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): m() reports the
 * period prepared and n() asks its callback to continue loading.
 */
package com.google.android.exoplayer2.source;

public final class ProgressiveMediaPeriod {
    public interface Callback {
        void onPrepared(ProgressiveMediaPeriod mediaPeriod);

        void onContinueLoadingRequested(ProgressiveMediaPeriod mediaPeriod);
    }

    private final Callback callback;

    public ProgressiveMediaPeriod(Callback callback) {
        this.callback = callback;
    }

    public void m() {
        callback.onPrepared(this);
    }

    public void n() {
        callback.onContinueLoadingRequested(this);
    }
}
