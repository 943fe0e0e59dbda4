/*
 * Stand-in for the HyprMX SDK's callback holder (com.hyprmx.android.sdk.core.HyprMXIf), an ad service
 * no registry serves.
 */
package com.hyprmx.android.sdk.core;

public interface HyprMXIf {
    interface HyprMXInitializationListener {
        void initializationComplete();

        void initializationFailed();
    }
}
