/*
 * Stand-in for a HyprMX ad placement (com.hyprmx.android.sdk.placement.Placement), an ad service no
 * registry serves. There is no ad server: once the SDK is initialized a load fills the placement with
 * one ad, and showing plays it through at once: started, rewarded (for a rewarded listener, one unit
 * under the placement's name) and closed. Showing an empty placement is a display error.
 */
package com.hyprmx.android.sdk.placement;

import com.hyprmx.android.sdk.core.HyprMX;
import com.hyprmx.android.sdk.core.HyprMXErrors;
import com.hyprmx.android.sdk.core.HyprMXState;

public class Placement {
    private final String name;
    private PlacementListener listener;
    private boolean adAvailable;

    public Placement(String name) {
        this.name = name;
    }

    public Placement setPlacementListener(PlacementListener listener) {
        this.listener = listener;
        return this;
    }

    public boolean isAdAvailable() {
        return adAvailable;
    }

    public void loadAd() {
        adAvailable = HyprMX.INSTANCE.getInitializationState() == HyprMXState.INITIALIZATION_COMPLETE;
        if (listener == null) {
            return;
        }
        if (adAvailable) {
            listener.onAdAvailable(this);
        } else {
            listener.onAdNotAvailable(this);
        }
    }

    public void showAd() {
        if (!adAvailable) {
            if (listener != null) {
                listener.onAdDisplayError(this, HyprMXErrors.NO_AD_AVAILABLE);
            }
            return;
        }
        adAvailable = false;
        if (listener == null) {
            return;
        }
        listener.onAdStarted(this);
        if (listener instanceof RewardedPlacementListener) {
            ((RewardedPlacementListener) listener).onAdRewarded(this, name, 1);
        }
        listener.onAdClosed(this, true);
    }
}
