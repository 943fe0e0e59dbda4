/*
 * Flat set of app-wide settings read by Gson from one JSON object, with a getter per field that
 * returns the value as parsed. How a missing key shows up depends on the field type: primitive int
 * and long fields fall back to 0, while the boxed Boolean and Integer fields stay null. Callers
 * must check those boxed values before unboxing them.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

// General config

public class General {

    @SerializedName("PrivacyUrl")
    public String privacyURL;
    @SerializedName("TermsOfUse")
    public String termsOfUse;
    /**
     * Primitive int: if the key is absent this reads 0, which callers cannot tell apart from a
     * real zero sent by the server.
     */
    @SerializedName("TopTokenEntryTokenScore")
    public int topTokenEntryTokenScore;
    @SerializedName("TokenMultiplier")
    public int tokenMultiplier;
    @SerializedName("MandatePasswordUrl")
    public String mandatePasswordUrl;
    @SerializedName("ValidateEmailUrl")
    public String validateEmailUrl;
    /**
     * This field alone uses the underscore naming, so its accessor is get_resetPasswordUrl rather
     * than the get-prefixed form used by the others.
     */
    @SerializedName("ResetPasswordUrl")
    public String _resetPasswordUrl;
    @SerializedName("LeanplumEnabled")
    public Boolean leanplumEnabled;
    /**
     * The multiplier arrives as a string, not a number, so any arithmetic needs a parse step that
     * can fail on bad text.
     */
    @SerializedName("DefaultProcessingEntriesMultiplier")
    public String defaultProcessingEntriesMultiplier;
    /**
     * Both render timeouts are Integer, so a missing key leaves them null. Unboxing one into an
     * int without a check throws NullPointerException.
     */
    @SerializedName("MopubRenderTimeout")
    public Integer mopubRenderTimeout;
    @SerializedName("AppNexusRenderTimeout")
    public Integer appNexusRenderTimeout;
    @SerializedName("SplashLoaderText")
    public String splashLoaderText;
    /**
     * All three display and timeout values are primitive long and default to 0 when absent. The
     * code gives no unit for them.
     */
    @SerializedName("AdLoaderDisplayTime")
    public long adLoaderDisplayTime;
    @SerializedName("SlotsHomeLoaderDisplayTime")
    public long slotsHomeLoaderDisplayTime;
    @SerializedName("LeanPlumTimeOut")
    public long leanPlumTimeOut;
    @SerializedName("PSTSUPLimit")
    public int pstsupLimit;
    @SerializedName("RulesBaseUrl")
    public String rulesBaseUrl;

    @SerializedName("DoNotSellUrl")
    public String doNotSellUrl;

    public long getLeanPlumTimeOut() {
        return leanPlumTimeOut;
    }

    public long getSlotsHomeLoaderDisplayTime() {
        return slotsHomeLoaderDisplayTime;
    }

    public long getAdLoaderDisplayTime() {
        return adLoaderDisplayTime;
    }

    public String getSplashLoaderText() {
        return splashLoaderText;
    }

    public Boolean getLeanplumEnabled() {
        return leanplumEnabled;
    }

    public int getPSTSUPLimit() {
        return pstsupLimit;
    }

    public String getDefaultProcessingEntriesMultiplier() {
        return defaultProcessingEntriesMultiplier;
    }

    public String getPrivacyURL() {
        return privacyURL;
    }

    public Integer getMopubRenderTimeout() {
        return mopubRenderTimeout;
    }

    public Integer getAppNexusRenderTimeout() {
        return appNexusRenderTimeout;
    }

    /**
     * Returns the value of the "TermsOfUse" key, although the getter name ends in URL and the
     * field name does not.
     */
    public String getTermsOfUseURL() {
        return termsOfUse;
    }

    public String getMandatePasswordUrl() {
        return mandatePasswordUrl;
    }

    public String getValidateEmailUrl() {
        return validateEmailUrl;
    }

    public String get_resetPasswordUrl() {
        return _resetPasswordUrl;
    }

    public int getTopTokenEntryTokenScore() {
        return topTokenEntryTokenScore;
    }

    public int getTokenMultiplier() {
        return tokenMultiplier;
    }

    public String getRulesBaseUrl() {
        return rulesBaseUrl;
    }

    public String getDoNotSellUrl() {
        return doNotSellUrl;
    }
}
