/*
 * Stand-in for the SDK's profig parser (the Presage/Ogury ad SDK, which no registry serves): the settings a profig JSON gives;
 * no JSON, or a key it lacks, leaves a setting at its default.
 */
package io.presage.common.profig.store;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Text that org.json cannot parse as an object yields fresh defaults. A value of the wrong type
 * under a known key keeps that setting's default, because the opt getters fall back to it.
 */
public final class ProfigSettingsParser {
    public static ProfigSettings parse(String profigJson) {
        ProfigSettings settings = new ProfigSettings();
        if (profigJson == null) {
            return settings;
        }
        try {
            JSONObject json = new JSONObject(profigJson);
            settings.setRetryCount(json.optInt("retry_count", settings.getRetryCount()));
            settings.setTimeout(json.optLong("timeout", settings.getTimeout()));
            settings.setStatus(json.optInt("status", settings.getStatus()));
            settings.setReady(json.optBoolean("ready", settings.isReady()));
            settings.setActive(json.optBoolean("active", settings.isActive()));
            settings.setStartTime(json.optLong("start_time", settings.getStartTime()));
            settings.setEndTime(json.optLong("end_time", settings.getEndTime()));
            settings.setDeadline(json.optLong("deadline", settings.getDeadline()));
            settings.setConsentGiven(json.optBoolean("consent_given", settings.isConsentGiven()));
            settings.setTrackingAllowed(json.optBoolean("tracking_allowed", settings.isTrackingAllowed()));
            settings.setPersonalized(json.optBoolean("personalized", settings.personalized));
            settings.setLimitedAdTracking(json.optBoolean("limited_ad_tracking", settings.isLimitedAdTracking()));
            settings.setRefreshInterval(json.optLong("refresh_interval", settings.getRefreshInterval()));
        } catch (JSONException e) {
            return new ProfigSettings();
        }
        return settings;
    }
}
