/*
 * Stand-in for ExoPlayer's Mp3Extractor (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): a(...) keeps the ID3 comment
 * frames ("COM" in version 2 tags, "COMM" later), the ones that carry gapless playback data.
 */
package com.google.android.exoplayer2.extractor.mp3;

public final class Mp3Extractor {
    public static boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        return id0 == 'C' && id1 == 'O' && id2 == 'M' && (id3 == 'M' || majorVersion == 2);
    }
}
