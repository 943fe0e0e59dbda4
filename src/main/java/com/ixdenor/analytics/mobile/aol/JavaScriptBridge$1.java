/*
 * Interprets each result string that a WebView JavaScript evaluation hands back, and advances the
 * owning bridge's ad-detection state. A "true" result marks the ad found, notifies the owner and
 * schedules the next check. A null, "null" or "false" result counts as a failed attempt, and the
 * first "false" also marks the bridge connection as established. Any other string is only logged.
 */
package com.ixdenor.analytics.mobile.aol;

import android.webkit.ValueCallback;

import app.sdk.bridge.SdkCallBridge;

public final class JavaScriptBridge$1 implements ValueCallback {
   public JavaScriptBridge owner;

   public JavaScriptBridge$1(JavaScriptBridge bridge) {
      this.owner = bridge;
   }

   @Override
   public final void onReceiveValue(Object result) {
      String value = (String)result;
      String shown = "null";
      StringBuilder message;
      // The comparisons ignore case, so "NULL" or "False" take the failed-attempt branch just as
      // the lowercase forms do.
      if (value != null && !value.equalsIgnoreCase("null") && !value.equalsIgnoreCase("false")) {
         if (value.equalsIgnoreCase("true")) {
            // The found flag limits onAdFound to the first "true" result, while scheduleCheck
            // still runs on every "true".
            if (!JavaScriptBridge.isAdFound(this.owner)) {
               JavaScriptBridge.markAdFound(this.owner);
               DebugLog.log(3, "JavaScriptBridge", this.owner, "Javascript has found ad");
               this.owner.onAdFound();
            }

            JavaScriptBridge.scheduleCheck(this.owner);
         } else {
            message = new StringBuilder("Received unusual value from Javascript:");
            message.append(value);
            DebugLog.log(3, "JavaScriptBridge", this.owner, message.toString());
         }
      } else {
         message = new StringBuilder("Received value is:");
         if (value != null) {
            shown = SdkCallBridge.concatObject("(String)", value);
         }

         message.append(shown);
         DebugLog.log(3, "JavaScriptBridge", this.owner, message.toString());
         // Stop polling the page once too many checks came back without an ad
         if (JavaScriptBridge.getAttempts(this.owner) >= 150) {
            DebugLog.log(3, "JavaScriptBridge", this.owner, "Giving up on finding ad");
            this.owner.onGiveUp();
         }

         // The limit is checked before the count is raised, so with 150 failures already counted,
         // the next failed result is the one that reaches onGiveUp.
         JavaScriptBridge.incrementAttempts(this.owner);
         // Only a literal "false" marks the bridge established, not null or "null", and the flag
         // keeps this to the first such result.
         if (value != null && value.equalsIgnoreCase("false") && !JavaScriptBridge.isBridgeEstablished(this.owner)) {
            JavaScriptBridge.markBridgeEstablished(this.owner);
            DebugLog.log(3, "JavaScriptBridge", this.owner, "Bridge connection established");
         }
      }

   }
}
