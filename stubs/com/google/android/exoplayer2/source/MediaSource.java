/* Stand-in for ExoPlayer's MediaSource (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): only the media period id its callers pass on. */
package com.google.android.exoplayer2.source;

public interface MediaSource {
    final class MediaPeriodId {
        public final Object periodUid;

        public MediaPeriodId(Object periodUid) {
            this.periodUid = periodUid;
        }
    }
}
