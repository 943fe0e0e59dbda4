/*
 * A broadcast receiver that, while SafeDK reports this package enabled, runs one polling step of
 * the owning bridge and then checks whether polling has gone stale. Each handled receipt is timed
 * through StartTimeStats. If more than 30 seconds have passed since the owner's last recorded
 * poll, the owner's timeout handling is invoked.
 */
package com.ixdenor.analytics.mobile.aol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class JavaScriptBridge$4 extends BroadcastReceiver {
   public JavaScriptBridge owner;

   public JavaScriptBridge$4(JavaScriptBridge bridge) {
      Logger.d("MoatAnalytics|SafeDK: Execution> Lcom/ixdenor/analytics/mobile/aol/j$4;-><init>(Lcom/ixdenor/analytics/mobile/aol/j;)V");
      StartTimeStats stats = StartTimeStats.getInstance();
      Logger.d("MoatAnalytics|SafeDK: Execution> Lcom/ixdenor/analytics/mobile/aol/j$4;-><init>(Lcom/ixdenor/analytics/mobile/aol/j;)V");
      // SafeDK times the construction; the owner is set either way
      DexBridge.startMeasureIfSDKEnabled("com.ixdenor.analytics|Lcom/ixdenor/analytics/mobile/aol/j$4;-><init>(Lcom/ixdenor/analytics/mobile/aol/j;)V");
      this.owner = bridge;
      stats.stopMeasure("Lcom/ixdenor/analytics/mobile/aol/j$4;-><init>(Lcom/ixdenor/analytics/mobile/aol/j;)V");
   }

   public void handleReceive(Context context, Intent intent) {
      // Catching here passes a polling failure to ErrorReporter, so the staleness check below
      // still runs after it.
      try {
         JavaScriptBridge.poll(this.owner);
      } catch (Exception e) {
         ErrorReporter.report(e);
      }

      long now = System.currentTimeMillis();
      long lastPollTime = JavaScriptBridge.getLastPollTime(this.owner);
      // Example: a last poll at 1,000,000 ms and now at 1,030,001 ms gives 30,001, which exceeds
      // 30000L and calls handleTimeout; a gap of exactly 30,000 does not.
      if(now - lastPollTime > 30000L) {
         JavaScriptBridge.handleTimeout(this.owner);
      }

   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      Logger.d("MoatAnalytics|SafeDK: Execution> Lcom/ixdenor/analytics/mobile/aol/j$4;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
      // When the SDK is disabled the broadcast is dropped, so neither the poll nor the timeout
      // check happens and no timing starts.
      if(DexBridge.isSDKEnabled("com.ixdenor.analytics")) {
         StartTimeStats stats = StartTimeStats.getInstance();
         stats.startMeasure("com.ixdenor.analytics", "Lcom/ixdenor/analytics/mobile/aol/j$4;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
         this.handleReceive(context, intent);
         stats.stopMeasure("Lcom/ixdenor/analytics/mobile/aol/j$4;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
      }
   }
}
