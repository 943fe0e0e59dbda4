/* Stand-in for ExoPlayer's TrackSelection (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): a(...) updates the selection with the playback position. */
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    void a(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs);
}
