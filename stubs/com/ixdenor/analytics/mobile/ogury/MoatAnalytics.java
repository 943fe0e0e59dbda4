/* Stand-in for MoatAnalytics (Moat analytics as the ad SDK bundles it, which no registry serves): one instance, started once with the application. */
package com.ixdenor.analytics.mobile.ogury;

import android.app.Application;

public class MoatAnalytics {
    private static final MoatAnalytics INSTANCE = new MoatAnalytics();
    private Application application;

    public static MoatAnalytics getInstance() {
        return INSTANCE;
    }

    public void start(Application application) {
        this.application = application;
    }

    public boolean isStarted() {
        return application != null;
    }
}
