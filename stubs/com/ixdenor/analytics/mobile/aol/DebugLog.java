/* Stand-in for Moat's debug log (Moat analytics as the ad SDK bundles it, which no registry serves): a line at the given log priority, tagged with the caller. */
package com.ixdenor.analytics.mobile.aol;

import android.util.Log;

public final class DebugLog {
    public static void log(int priority, String tag, Object caller, String message) {
        Log.println(priority, "Moat" + tag, caller + " " + message);
    }
}
