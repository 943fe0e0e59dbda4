/*
 * Thread factory whose threads come from ExoPlayer's Util.a, wrapped in SafeDK instrumentation.
 * newThread passes the stored prefix as the name to createThread. That method logs the call,
 * checks whether the ExoPlayer SDK is enabled, and if so times the Util call with StartTimeStats.
 * When the SDK is disabled, callers get whatever DexBridge.generateEmptyObject yields for Thread,
 * not a thread built around their runnable.
 */
package media.player.util.events;

import com.google.android.exoplayer2.util.Util;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.ThreadFactory;

/**
 * A {@link ThreadFactory} that leaves thread creation to ExoPlayer's {@link Util}.
 */
public final class NamedThreadFactory implements ThreadFactory {
  /**
   * Passed unchanged as the name for every thread, so all threads from one factory get the same
   * name; no counter is appended.
   */
  private final String namePrefix;

  public NamedThreadFactory(String namePrefix) {
    this.namePrefix = namePrefix;
  }

  // Creates the thread only while the SDK is enabled; otherwise returns an empty placeholder object.
  public static Thread createThread(String name, Runnable runnable) {
    Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/util/Util;->a(Ljava/lang/String;Ljava/lang/Runnable;)Ljava/lang/Thread;");
    if (!DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
      return (Thread) DexBridge.generateEmptyObject("Ljava/lang/Thread;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.google.android.exoplayer",
        "Lcom/google/android/exoplayer2/util/Util;->a(Ljava/lang/String;Ljava/lang/Runnable;)Ljava/lang/Thread;");
    // Util.a receives the name and runnable exactly as given; a throw here skips stopMeasure.
    Thread thread = Util.a(name, runnable);
    instance.stopMeasure("Lcom/google/android/exoplayer2/util/Util;->a(Ljava/lang/String;Ljava/lang/Runnable;)Ljava/lang/Thread;");
    return thread;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    return createThread(namePrefix, runnable);
  }
}
