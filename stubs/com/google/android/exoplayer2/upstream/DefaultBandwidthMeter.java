/*
 * Stand-in for ExoPlayer's DefaultBandwidthMeter (ExoPlayer 2.9-2.11, whose minified members the SafeDK-wrapped callers name, is not served): a(...) hands one
 * bandwidth sample to a listener; its connectivity receiver's a(meter) tells the meter the network
 * changed, which drops the bitrate estimate and reports that to the meter's listener.
 */
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
    private final EventListener listener;
    public long bitrateEstimate;

    public DefaultBandwidthMeter(EventListener listener, long bitrateEstimate) {
        this.listener = listener;
        this.bitrateEstimate = bitrateEstimate;
    }

    public static void a(int elapsedMs, long bytes, long bitrate, EventListener listener) {
        listener.onBandwidthSample(elapsedMs, bytes, bitrate);
    }

    public static final class ConnectivityActionReceiver {
        public void a(DefaultBandwidthMeter meter) {
            meter.bitrateEstimate = 0;
            DefaultBandwidthMeter.a(0, 0, meter.bitrateEstimate, meter.listener);
        }
    }
}
