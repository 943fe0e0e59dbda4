/* Stand-in for Crashlytics (Crashlytics/Fabric, a crash-reporting service no registry serves): a reported exception is written to the log. */
package com.crashlytics.android;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class Crashlytics {
    public final CrashlyticsCore core;

    private Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "non-fatal", throwable);
    }

    public static class Builder {
        private CrashlyticsCore core = new CrashlyticsCore.Builder().build();

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
