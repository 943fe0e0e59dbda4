/*
 * Supplies an Id3Decoder.FramePredicate that answers each query by calling Mp3Extractor.a with the
 * same five ints, but only when DexBridge reports the ExoPlayer SDK as enabled. The shared
 * INSTANCE delegates from its a method to the static callMp3ExtractorPredicate, which times the
 * call with StartTimeStats.
 */
package app.exoplayer.mp3;

import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class Mp3FramePredicate implements Id3Decoder.FramePredicate {

    /**
     * The single shared instance; it holds no state, so sharing it across callers is harmless.
     */
    public static final Mp3FramePredicate INSTANCE = new Mp3FramePredicate();

    /**
     * Private, so INSTANCE is the only way to obtain this predicate.
     */
    private Mp3FramePredicate() {}

    // Forwards to the extractor only while SafeDK has the ExoPlayer SDK enabled, timing the call.
    public static boolean callMp3ExtractorPredicate(int majorVersion, int flags, int tagLength, int frameId0, int frameId1) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/extractor/mp3/Mp3Extractor;->a(IIIII)Z");
        if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
            // With the SDK disabled, every query answers false without calling the extractor or
            // starting a measurement.
            return false;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.google.android.exoplayer",
                "Lcom/google/android/exoplayer2/extractor/mp3/Mp3Extractor;->a(IIIII)Z");
        // The result is held in a local so stopMeasure runs before returning; an exception here
        // would skip stopMeasure.
        boolean result = Mp3Extractor.a(majorVersion, flags, tagLength, frameId0, frameId1);
        instance.stopMeasure("Lcom/google/android/exoplayer2/extractor/mp3/Mp3Extractor;->a(IIIII)Z");
        return result;
    }

    @Override
    public final boolean a(int majorVersion, int flags, int tagLength, int frameId0, int frameId1) {
        return callMp3ExtractorPredicate(majorVersion, flags, tagLength, frameId0, frameId1);
    }

}
