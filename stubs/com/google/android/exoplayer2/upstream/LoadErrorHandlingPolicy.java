/* Stand-in for ExoPlayer's LoadErrorHandlingPolicy (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served). */
package com.google.android.exoplayer2.upstream;

public interface LoadErrorHandlingPolicy {
}
