/*
 * Defers notifying a whole listener list by wrapping the list and one invocation in a Runnable.
 * run hands both to the static helper, which logs the call and, only while the SDK check passes,
 * calls ExoPlayerImpl.invokeAll between timing marks. The field keeps the same list object rather
 * than a copy, so listeners added or removed before the task runs change who is reached.
 */
package app.player.events;

import com.google.android.exoplayer2.BasePlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runs an invocation on every listener in the given list.
 */
public final class NotifyListenersTask implements Runnable {

  private final CopyOnWriteArrayList listeners;
  private final BasePlayer.ListenerInvocation invocation;

  public NotifyListenersTask(CopyOnWriteArrayList listeners,
      BasePlayer.ListenerInvocation invocation) {
    this.listeners = listeners;
    this.invocation = invocation;
  }

  @Override
  public final void run() {
    measuredInvokeAll(listeners, invocation);
  }

  // Calls through only while the SDK is enabled, and times the call.
  public static void measuredInvokeAll(CopyOnWriteArrayList listeners, BasePlayer.ListenerInvocation invocation) {
    Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/ExoPlayerImpl;->a(Ljava/util/concurrent/CopyOnWriteArrayList;Lcom/google/android/exoplayer2/BasePlayer$ListenerInvocation;)V");
    if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/ExoPlayerImpl;->a(Ljava/util/concurrent/CopyOnWriteArrayList;Lcom/google/android/exoplayer2/BasePlayer$ListenerInvocation;)V");
      // The whole batch is timed as one measurement, not one per listener. If the SDK is disabled,
      // no listener in the list is notified and the caller gets no sign of it.
      ExoPlayerImpl.invokeAll(listeners, invocation);
      instance.stopMeasure("Lcom/google/android/exoplayer2/ExoPlayerImpl;->a(Ljava/util/concurrent/CopyOnWriteArrayList;Lcom/google/android/exoplayer2/BasePlayer$ListenerInvocation;)V");
    }
  }
}
