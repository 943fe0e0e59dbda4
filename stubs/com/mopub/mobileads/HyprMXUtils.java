/*
 * Stand-in for the helper that ships with the HyprMX mediation adapters for MoPub
 * (com.mopub.mobileads.HyprMXUtils), which no registry serves: it keeps the HyprMX user ID in the
 * app's preferences and hands MoPub's consent answer on to HyprMX.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyprmx.android.sdk.consent.ConsentStatus;
import com.hyprmx.android.sdk.core.HyprMX;
import com.mopub.common.MoPub;

import java.util.UUID;

public final class HyprMXUtils {
    private static final String PREFERENCES = "hyprmx_prefs_internal";
    private static final String USER_ID = "hyprUserId";

    private HyprMXUtils() {
    }

    public static void storeUserId(String userId, Context context) {
        preferences(context).edit().putString(USER_ID, userId).apply();
    }

    public static void saveUserId(String userId, Context context) {
        storeUserId(userId, context);
    }

    /** The stored user ID; a new random one is stored the first time. */
    public static String getUserId(Context context) {
        String userId = preferences(context).getString(USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            storeUserId(userId, context);
        }
        return userId;
    }

    public static ConsentStatus getConsentStatus() {
        if (MoPub.getPersonalInformationManager() == null) {
            return ConsentStatus.CONSENT_STATUS_UNKNOWN;
        }
        return MoPub.canCollectPersonalInformation() ? ConsentStatus.CONSENT_GIVEN : ConsentStatus.CONSENT_DECLINED;
    }

    public static void updateConsentStatus() {
        HyprMX.INSTANCE.setConsentStatus(getConsentStatus());
    }

    public static void afterInitialization() {
        updateConsentStatus();
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
