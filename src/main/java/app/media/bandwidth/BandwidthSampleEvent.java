/*
 * Carries three values fixed at construction and, when its event callback fires, hands them with
 * the listener to DefaultBandwidthMeter.a. The static notifyBandwidth always logs the call, then
 * runs the delegate only if DexBridge reports the exoplayer SDK enabled, timing it with the shared
 * StartTimeStats instance.
 */
package app.media.bandwidth;

import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.util.EventDispatcher;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class BandwidthSampleEvent implements EventDispatcher.Event {
    /**
     * The fields are final, so every dispatch of the same event object passes identical arguments.
     */
    private final int elapsedMs;
    private final long bytes;
    private final long bitrate;

    public BandwidthSampleEvent(int elapsedMs, long bytes, long bitrate) {
        this.elapsedMs = elapsedMs;
        this.bytes = bytes;
        this.bitrate = bitrate;
    }

    public static void notifyBandwidth(int elapsedMs, long bytes, long bitrate, BandwidthMeter.EventListener listener) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter;->a(IJJLcom/google/android/exoplayer2/upstream/BandwidthMeter$EventListener;)V");

        if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {

            StartTimeStats instance = StartTimeStats.getInstance();
            // The measure is opened and closed around this one call, keyed by the same descriptor
            // string.
            instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter;->a(IJJLcom/google/android/exoplayer2/upstream/BandwidthMeter$EventListener;)V");
            DefaultBandwidthMeter.a(elapsedMs, bytes, bitrate, listener);
            instance.stopMeasure("Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter;->a(IJJLcom/google/android/exoplayer2/upstream/BandwidthMeter$EventListener;)V");
        }
    }
    
    @Override
    public final void a(Object listener) {
        // The cast makes any listener that is not a BandwidthMeter.EventListener fail with
        // ClassCastException before anything is logged.
        notifyBandwidth(elapsedMs, bytes, bitrate, (BandwidthMeter.EventListener) listener);
    }
}
