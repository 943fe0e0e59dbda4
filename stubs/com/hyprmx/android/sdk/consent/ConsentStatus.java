/*
 * Stand-in for the HyprMX SDK's consent values (com.hyprmx.android.sdk.consent.ConsentStatus), an ad
 * service no registry serves.
 */
package com.hyprmx.android.sdk.consent;

public enum ConsentStatus {
    CONSENT_STATUS_UNKNOWN, CONSENT_GIVEN, CONSENT_DECLINED
}
