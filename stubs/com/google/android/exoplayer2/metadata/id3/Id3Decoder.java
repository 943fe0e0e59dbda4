/* Stand-in for ExoPlayer's Id3Decoder (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): the predicate of ID3 frames worth decoding. */
package com.google.android.exoplayer2.metadata.id3;

public final class Id3Decoder {
    public interface FramePredicate {
        boolean a(int majorVersion, int id0, int id1, int id2, int id3);
    }
}
