/* Stand-in for CrashlyticsCore (Crashlytics/Fabric, a crash-reporting service no registry serves): whether crash reporting is switched off. */
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public final boolean disabled;

    private CrashlyticsCore(boolean disabled) {
        this.disabled = disabled;
    }

    public static class Builder {
        private boolean disabled;

        public Builder disabled(boolean disabled) {
            this.disabled = disabled;
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore(disabled);
        }
    }
}
