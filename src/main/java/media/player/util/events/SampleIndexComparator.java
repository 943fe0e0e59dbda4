/*
 * Comparator over SlidingPercentile samples that delegates to SlidingPercentile.a through SafeDK
 * instrumentation. compare casts both arguments and calls compareSamples. That method logs the
 * call, returns 0 when the ExoPlayer SDK is disabled, and otherwise times the delegate with the
 * shared StartTimeStats. Because the constructor is private, ASCENDING is the only instance.
 */
package media.player.util.events;

import com.google.android.exoplayer2.util.SlidingPercentile;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Comparator;

public final class SampleIndexComparator implements Comparator {

  public static final SampleIndexComparator ASCENDING = new SampleIndexComparator();

  private SampleIndexComparator() {
    // Prevent instantiation.
  }

  // Compares through SlidingPercentile only while the SDK is enabled; otherwise reports the samples as equal.
  public static int compareSamples(SlidingPercentile.Sample lhs, SlidingPercentile.Sample rhs) {
    Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/util/SlidingPercentile;->a(Lcom/google/android/exoplayer2/util/SlidingPercentile$Sample;Lcom/google/android/exoplayer2/util/SlidingPercentile$Sample;)I");
    if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
      // Since every pair then compares equal, a stable sort such as Collections.sort keeps the
      // existing order while the SDK is off.
      return 0;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.google.android.exoplayer",
        "Lcom/google/android/exoplayer2/util/SlidingPercentile;->a(Lcom/google/android/exoplayer2/util/SlidingPercentile$Sample;Lcom/google/android/exoplayer2/util/SlidingPercentile$Sample;)I");
    int result = SlidingPercentile.a(lhs, rhs);
    instance.stopMeasure("Lcom/google/android/exoplayer2/util/SlidingPercentile;->a(Lcom/google/android/exoplayer2/util/SlidingPercentile$Sample;Lcom/google/android/exoplayer2/util/SlidingPercentile$Sample;)I");
    return result;
  }

  @Override
  public int compare(Object lhs, Object rhs) {
    // Arguments that are not Sample objects throw ClassCastException before any logging happens.
    return compareSamples((SlidingPercentile.Sample) lhs, (SlidingPercentile.Sample) rhs);
  }

}
