/*
 * Holds VIP settings: an enabled flag, a modal auto-close value and a rules address read from the
 * key rules. The boxed types stay null when their keys are absent.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class VipConfiguration {

    @SerializedName("CfVipModalAutoClose")
    public Long cfVipModalAutoClose;

    @SerializedName("CfVipEnabled")
    public Boolean cfVipEnabled;

    @SerializedName("rules")
    public String rulesUrl;

    public Boolean getCfVipEnabled() {
        return cfVipEnabled;
    }

    public Long getCfVipModalAutoClose() {
        return cfVipModalAutoClose;
    }

    public String getRulesUrl() {
        return rulesUrl;
    }
}
