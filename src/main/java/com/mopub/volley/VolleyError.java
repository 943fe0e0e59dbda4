/*
 * Base exception for volley request failures, holding the server response when one exists and the
 * elapsed network time. Only the NetworkResponse constructor stores a response; every other
 * constructor leaves networkResponse null. Both time accessors check DexBridge for the "com.mopub"
 * SDK and bracket the field access with StartTimeStats measurements.
 */
package com.mopub.volley;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class VolleyError extends Exception {
    /**
     * In milliseconds; stays 0 until setNetworkTimeMs runs while the SDK is enabled.
     */
    public long networkTimeMs;
    public NetworkResponse networkResponse;

    public VolleyError() {
        this.networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        this.networkResponse = null;
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        this.networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    public void setNetworkTimeMs(long time) {
        Logger.d("MoPub|SafeDK: Execution> Lcom/mopub/volley/VolleyError;->a(J)V");
        // When the SDK is disabled, the call returns early and the stored time is left unchanged.
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.mopub", "Lcom/mopub/volley/VolleyError;->a(J)V");
        this.networkTimeMs = time;
        instance.stopMeasure("Lcom/mopub/volley/VolleyError;->a(J)V");
    }

    public long getNetworkTimeMs() {
        Logger.d("MoPub|SafeDK: Execution> Lcom/mopub/volley/VolleyError;->getNetworkTimeMs()J");
        // Returns 0 instead of the field when the SDK is disabled, so a stored 250 reads back as 0
        // in that state.
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return 0L;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.mopub", "Lcom/mopub/volley/VolleyError;->getNetworkTimeMs()J");
        long time = this.networkTimeMs;
        instance.stopMeasure("Lcom/mopub/volley/VolleyError;->getNetworkTimeMs()J");
        return time;
    }
}
