/*
 * Stand-in for ExoPlayer's HlsMediaPeriod (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): the callback of its sample
 * stream wrappers; a() asks the period's own callback to continue loading.
 */
package com.google.android.exoplayer2.source.hls;

public abstract class HlsMediaPeriod implements HlsSampleStreamWrapper.Callback {
    public abstract void onContinueLoadingRequested(HlsMediaPeriod mediaPeriod);

    public void a() {
        onContinueLoadingRequested(this);
    }
}
