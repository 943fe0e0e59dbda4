/* Stand-in for Tapjoy's ad unit launch callback (the Tapjoy ad SDK, which no registry serves). */
package com.tapjoy.internal;

import android.content.Context;

public interface AdUnitLaunchCallback {
    void launchAdUnit(Context context, String url, String html);
}
