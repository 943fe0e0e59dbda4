/*
 * A broadcast receiver that asks the owning bridge to handle shutdown when it receives a
 * broadcast, but only while SafeDK reports this package enabled. Construction and each handled
 * receipt are timed through SafeDK's StartTimeStats. Any Exception thrown by the shutdown handling
 * goes to ErrorReporter instead of leaving onReceive.
 */
package com.ixdenor.analytics.mobile.aol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public final class JavaScriptBridge$5 extends BroadcastReceiver {
   /**
    * Set by the constructor; every receipt acts on this bridge.
    */
   public JavaScriptBridge owner;

   public JavaScriptBridge$5(JavaScriptBridge bridge) {
      Logger.d("MoatAnalytics|SafeDK: Execution> Lcom/ixdenor/analytics/mobile/aol/j$5;-><init>(Lcom/ixdenor/analytics/mobile/aol/j;)V");
      StartTimeStats stats = StartTimeStats.getInstance();
      Logger.d("MoatAnalytics|SafeDK: Execution> Lcom/ixdenor/analytics/mobile/aol/j$5;-><init>(Lcom/ixdenor/analytics/mobile/aol/j;)V");
      // SafeDK times the construction; the owner is set either way
      DexBridge.startMeasureIfSDKEnabled("com.ixdenor.analytics|Lcom/ixdenor/analytics/mobile/aol/j$5;-><init>(Lcom/ixdenor/analytics/mobile/aol/j;)V");
      this.owner = bridge;
      stats.stopMeasure("Lcom/ixdenor/analytics/mobile/aol/j$5;-><init>(Lcom/ixdenor/analytics/mobile/aol/j;)V");
   }

   public void handleReceive(Context context, Intent intent) {
      // Catching here keeps a shutdown failure from escaping handleReceive, so the stopMeasure
      // call in onReceive still runs after it.
      try {
         JavaScriptBridge.handleShutdown(this.owner);
      } catch (Exception e) {
         ErrorReporter.report(e);
      }

   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      Logger.d("MoatAnalytics|SafeDK: Execution> Lcom/ixdenor/analytics/mobile/aol/j$5;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
      // If the SDK is disabled, the broadcast is ignored and no measure is started, so each
      // startMeasure is matched by a stopMeasure.
      if(DexBridge.isSDKEnabled("com.ixdenor.analytics")) {
         StartTimeStats stats = StartTimeStats.getInstance();
         stats.startMeasure("com.ixdenor.analytics", "Lcom/ixdenor/analytics/mobile/aol/j$5;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
         this.handleReceive(context, intent);
         stats.stopMeasure("Lcom/ixdenor/analytics/mobile/aol/j$5;->onReceive(Landroid/content/Context;Landroid/content/Intent;)V");
      }
   }
}
