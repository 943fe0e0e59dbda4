/*
 * Broadcast receiver that turns screen events into the monitor's backgrounded flag. Screen-off
 * marks the monitor backgrounded, and user-present marks it foregrounded. Screen-on marks it
 * foregrounded only when the keyguard is not restricting input. Each entry point logs itself and
 * wraps the real work in SafeDK timing, and onReceive skips the work entirely while the SDK is
 * reported disabled.
 */
package com.iab.omid.library.adcolony.b;

import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class b$1 extends BroadcastReceiver {

  /**
   * Monitor whose state the static b_2.a(monitor, flag) updates on each matching broadcast.
   */
  public final b_2 a;

  public b$1(b_2 monitor) {
    this(monitor, startTimeStats());
  }

  /**
   * Stops the measurement on the instance fetched before the constructor body ran.
   */
  private b$1(b_2 monitor, StartTimeStats stats) {
    Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/adcolony/b/b$1;-><init>(Lcom/iab/omid/library/adcolony/b/b;)V");
    DexBridge.startMeasureIfSDKEnabled("com.iab.omid.library|Lcom/iab/omid/library/adcolony/b/b$1;-><init>(Lcom/iab/omid/library/adcolony/b/b;)V");
    a = monitor;
    stats.stopMeasure("Lcom/iab/omid/library/adcolony/b/b$1;-><init>(Lcom/iab/omid/library/adcolony/b/b;)V");
  }

  // Logs the construction before delegating, since Java allows no statement ahead of this().
  private static StartTimeStats startTimeStats() {
    Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/adcolony/b/b$1;-><init>(Lcom/iab/omid/library/adcolony/b/b;)V");
    return StartTimeStats.getInstance();
  }

  public static String safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(Intent intent) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Intent;->getAction()Ljava/lang/String;");
    // A null intent yields the bridge's generated empty string instead of throwing, so none of the
    // action comparisons match.
    if (intent == null) {
      return (String) DexBridge.generateEmptyObject("Ljava/lang/String;");
    }
    return intent.getAction();
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    Logger.d("OpenMeasurement|SafeDK: Execution> Lcom/iab/omid/library/adcolony/b/b$1;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    // With the SDK disabled, the broadcast is dropped and the monitor keeps its previous state.
    if (!DexBridge.isSDKEnabled("com.iab.omid.library")) {
      return;
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("com.iab.omid.library",
        "Lcom/iab/omid/library/adcolony/b/b$1;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
    safedk_b$1_onReceive_bf6446842e357ac811d8092dda286de7(context, intent);
    instance.stopMeasure("Lcom/iab/omid/library/adcolony/b/b$1;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
  }

  public void safedk_b$1_onReceive_bf6446842e357ac811d8092dda286de7(Context context, Intent intent) {
    if (intent == null) return;
    // The action is read again for each branch; comparing constant-first avoids a null dereference
    // if getAction returns null.
    if ("android.intent.action.SCREEN_OFF".equals(safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent))) {
      b_2.a(a, true);
    } else if ("android.intent.action.USER_PRESENT".equals(safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent))) {
      b_2.a(a, false);
    } else if ("android.intent.action.SCREEN_ON".equals(safedk_Intent_getAction_830d35ee9f1cbab50142a5e61188aff0(intent))) {
      // Screen-on while the device is locked leaves the monitor backgrounded; the later
      // user-present broadcast after unlocking clears it.
      KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService("keyguard");
      // Without a keyguard service the state is left unchanged.
      if (keyguardManager == null) return;
      if (!keyguardManager.inKeyguardRestrictedInputMode()) {
        b_2.a(a, false);
      }
    }
  }
}
