/*
 * Fills an int array with one value per Format, each read through readFormatE, which logs the
 * field access and reads Format.e only when DexBridge reports the exoplayer SDK enabled.
 */
package app.media.track;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.chunk.MediaChunkIterator;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class FormatBitrates {

    public static int[] getBitrates(Format[] formats, List properties, MediaChunkIterator[] iterators, int[] bitrates) {
        int n = formats.length;
        // A caller-supplied array is reused and must have at least formats.length slots or the
        // loop throws ArrayIndexOutOfBoundsException; slots past that length are left unchanged.
        if (bitrates == null) {
            bitrates = new int[n];
        }
        for (int i = 0; i < n; ++i) {
            // Example: three formats and a null array give a new int[3]; with the SDK disabled it
            // comes back as {0, 0, 0}.
            bitrates[i] = readFormatE(formats[i]);
        }
        return bitrates;
    }

    // Reads the field only while the SDK is enabled; otherwise yields 0.
    public static int readFormatE(Format format) {
        Logger.d("ExoPlayer|SafeDK: Field> Lcom/google/android/exoplayer2/Format;->e:I");

        if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {

            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/Format;->e:I");
            int result = format.e;
            instance.stopMeasure("Lcom/google/android/exoplayer2/Format;->e:I");

            return result;
        }
        return 0;
    }
}
