/*
 * Pairs the winners for "dayBefore" and "yesterday"; either is null when its key is missing.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Winners {

    @SerializedName("dayBefore")
    @Expose
    public Winner dayBefore;
    @SerializedName("yesterday")
    @Expose
    public Winner yesterday;

    public Winner getDayBefore() {
        return dayBefore;
    }

    public Winner getYesterday() {
        return yesterday;
    }

}
