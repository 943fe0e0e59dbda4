/*
 * Stand-in for the HyprMX SDK entry point (com.hyprmx.android.sdk.core.HyprMX), an ad service no
 * registry serves. Initialization needs a distributor ID and finishes on the main thread, as the
 * SDK's own does; it keeps one placement per name.
 */
package com.hyprmx.android.sdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.placement.Placement;

import java.util.HashMap;
import java.util.Map;

public final class HyprMX {
    public static final HyprMX INSTANCE = new HyprMX();

    private final Map<String, Placement> placements = new HashMap<>();
    private HyprMXState state = HyprMXState.NOT_INITIALIZED;

    private HyprMX() {
    }

    public HyprMXState getInitializationState() {
        return state;
    }

    public void initialize(Context context, final String distributorId, String userId, ConsentStatus consentStatus,
            final HyprMXIf.HyprMXInitializationListener listener) {
        state = HyprMXState.INITIALIZING;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (distributorId == null || distributorId.isEmpty()) {
                    state = HyprMXState.INITIALIZATION_FAILED;
                    listener.initializationFailed();
                } else {
                    state = HyprMXState.INITIALIZATION_COMPLETE;
                    listener.initializationComplete();
                }
            }
        });
    }

    public synchronized Placement getPlacement(String placementName) {
        Placement placement = placements.get(placementName);
        if (placement == null) {
            placement = new Placement(placementName);
            placements.put(placementName, placement);
        }
        return placement;
    }

    public void setConsentStatus(ConsentStatus consentStatus) {
    }
}
