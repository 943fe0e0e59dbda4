/* Stand-in for Moat's error reporter (Moat analytics as the ad SDK bundles it, which no registry serves): it logs the error it is given. */
package com.ixdenor.analytics.mobile.aol;

import android.util.Log;

public final class ErrorReporter {
    public static void report(Exception e) {
        Log.e("Moat", "caught", e);
    }
}
