/*
 * Captures a connectivity receiver and a bandwidth meter in a Runnable whose run calls the
 * receiver's a method with that meter. The call goes through invokeReceiverA, which logs it and,
 * only when DexBridge reports the exoplayer SDK enabled, brackets it with StartTimeStats
 * measurements; otherwise run does nothing beyond the log.
 */
package app.media.bandwidth;

import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class ConnectivityReceiverRunner implements Runnable {

    /**
     * Both references are fixed at construction, so every run targets the same receiver and meter
     * pair.
     */
    private final DefaultBandwidthMeter.ConnectivityActionReceiver receiver;
    private final DefaultBandwidthMeter bandwidthMeter;

    public ConnectivityReceiverRunner(DefaultBandwidthMeter.ConnectivityActionReceiver receiver, DefaultBandwidthMeter bandwidthMeter) {
        this.receiver = receiver;
        this.bandwidthMeter = bandwidthMeter;
    }

    public static void invokeReceiverA(DefaultBandwidthMeter.ConnectivityActionReceiver connectivityActionReceiver, DefaultBandwidthMeter defaultBandwidthMeter) {
        Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter$ConnectivityActionReceiver;->a(Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter;)V");

        // When the check fails the receiver is never called, so callers cannot rely on run having
        // any effect.
        if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {

            StartTimeStats instance = StartTimeStats.getInstance();
            instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter$ConnectivityActionReceiver;->a(Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter;)V");
            connectivityActionReceiver.a(defaultBandwidthMeter);
            instance.stopMeasure("Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter$ConnectivityActionReceiver;->a(Lcom/google/android/exoplayer2/upstream/DefaultBandwidthMeter;)V");
        }
    }

    @Override
    public void run() {
        invokeReceiverA(receiver, bandwidthMeter);
    }
}
