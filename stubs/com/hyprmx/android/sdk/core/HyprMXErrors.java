/*
 * Stand-in for the HyprMX SDK's display errors (com.hyprmx.android.sdk.core.HyprMXErrors), an ad
 * service no registry serves.
 */
package com.hyprmx.android.sdk.core;

public enum HyprMXErrors {
    NO_AD_AVAILABLE
}
