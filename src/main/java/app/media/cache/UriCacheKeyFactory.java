/*
 * Provides a stateless CacheKeyFactory singleton whose key method forwards each DataSpec to
 * CacheUtil.a. The forwarding is logged every time and timed with StartTimeStats only when
 * DexBridge reports the exoplayer SDK enabled.
 */
package app.media.cache;

import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory;
import com.google.android.exoplayer2.upstream.cache.CacheUtil;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class UriCacheKeyFactory implements CacheKeyFactory {

    /**
     * The constructor is private, so INSTANCE is the only instance; sharing it works because it
     * holds no state.
     */
    public static final UriCacheKeyFactory INSTANCE = new UriCacheKeyFactory();

    private UriCacheKeyFactory() {
    }

    @Override
    public final String a(DataSpec dataSpec) {
        // Delegating here means the interface method and direct static callers share one logged,
        // gated path.
        return cacheKeyOf(dataSpec);
    }

    // Falls back to an empty placeholder string while the SDK is disabled.
    public static String cacheKeyOf(DataSpec dataSpec) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/upstream/cache/CacheUtil;->a(Lcom/google/android/exoplayer2/upstream/DataSpec;)Ljava/lang/String;");

        if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {

            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/upstream/cache/CacheUtil;->a(Lcom/google/android/exoplayer2/upstream/DataSpec;)Ljava/lang/String;");
            // The result is captured before stopMeasure so the timing covers only the CacheUtil
            // call.
            String result = CacheUtil.a(dataSpec);
            instance.stopMeasure("Lcom/google/android/exoplayer2/upstream/cache/CacheUtil;->a(Lcom/google/android/exoplayer2/upstream/DataSpec;)Ljava/lang/String;");

            return result;
        }
        return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    }
}
