/*
 * Routes track selection updates to TrackSelection.a with three long values, logging each call and
 * running it, timed by StartTimeStats, only when DexBridge reports the exoplayer SDK enabled.
 * evaluateChunks is the working entry point; reset does nothing and onPlaybackUpdate throws.
 */
package app.media.track;

import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class TrackSelectionHelper {

    /**
     * Unsupported; always throws.
     */
    @Deprecated
    public static void onPlaybackUpdate(TrackSelection selection, long playoutStart, long timeToBuffer, long duration) {
        throw new UnsupportedOperationException();
    }

    public static void evaluateChunks(TrackSelection selection, long playoutStart, long timeToBuffer, long mediaTime, List out, MediaChunkIterator[] iterators) {
        // Only the three timing values are forwarded, in the same order; the list and iterators
        // are left as passed.
        callTrackSelectionUpdate(selection, playoutStart, timeToBuffer, mediaTime);
    }

    /**
     * Empty body: calling reset leaves the selection untouched and logs nothing.
     */
    public static void reset(TrackSelection selection) {
    }

    public static void callTrackSelectionUpdate(TrackSelection selection, long playoutStart, long timeToBuffer, long mediaTime) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/trackselection/TrackSelection;->a(JJJ)V");

        // With the SDK disabled the selection never receives the update, so it keeps whatever
        // state it had.
        if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {

            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/trackselection/TrackSelection;->a(JJJ)V");
            selection.a(playoutStart, timeToBuffer, mediaTime);
            instance.stopMeasure("Lcom/google/android/exoplayer2/trackselection/TrackSelection;->a(JJJ)V");
        }
    }
}
