/*
 * Packages an internal player and a message as a Runnable so delivery can be queued and run later.
 * run passes both stored references to the static helper, which logs the call and then calls b on
 * the internal player between start and stop timing marks, but only while the SDK check passes.
 */
package app.player.events;

import com.google.android.exoplayer2.ExoPlayerImplInternal;
import com.google.android.exoplayer2.PlayerMessage;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Hands a player message to the internal player.
 */
public final class MessageDeliveryTask implements Runnable {

  private final ExoPlayerImplInternal internalPlayer;
  private final PlayerMessage message;

  public MessageDeliveryTask(ExoPlayerImplInternal internalPlayer, PlayerMessage message) {
    this.internalPlayer = internalPlayer;
    this.message = message;
  }

  @Override
  public final void run() {
    measuredDeliverMessage(internalPlayer ,message);
  }

  // Calls through only while the SDK is enabled, and times the call.
  public static void measuredDeliverMessage(ExoPlayerImplInternal internalPlayer, PlayerMessage message) {
    Logger.d("ExoPlayer|SafeDK: Call> Lcom/google/android/exoplayer2/ExoPlayerImplInternal;->b(Lcom/google/android/exoplayer2/PlayerMessage;)V");
    // When the SDK is disabled the message is dropped without any error: nothing is delivered and
    // nothing is timed, though the log line above is still written.
    if (DexBridge.isSDKEnabled("com.google.android.exoplayer")) {
      StartTimeStats instance = StartTimeStats.getInstance();
      instance.startMeasure("com.google.android.exoplayer", "Lcom/google/android/exoplayer2/ExoPlayerImplInternal;->b(Lcom/google/android/exoplayer2/PlayerMessage;)V");
      internalPlayer.b(message);
      instance.stopMeasure("Lcom/google/android/exoplayer2/ExoPlayerImplInternal;->b(Lcom/google/android/exoplayer2/PlayerMessage;)V");
    }
  }
}
