/*
 * Stand-in for the HyprMX SDK's initialization states (com.hyprmx.android.sdk.core.HyprMXState), an
 * ad service no registry serves.
 */
package com.hyprmx.android.sdk.core;

public enum HyprMXState {
    NOT_INITIALIZED, INITIALIZING, INITIALIZATION_COMPLETE, INITIALIZATION_FAILED
}
