/*
 * Holds the daily prize settings Gson reads from capitalized app-load JSON keys, exposed through
 * getters; a missing DailyPrizeEnabled key leaves the flag false and missing strings stay null.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class DailyPrizeConfiguration {
    public boolean isDailyPrizeEnabled() {
        return dailyPrizeEnabled;
    }

    public String getDailyPrizeDoublerPath() {
        return dailyPrizeDoublerPath;
    }

    public String getDailyPrizeRulesID() {
        return dailyPrizeRulesID;
    }

    @SerializedName("DailyPrizeRulesID")
    public String dailyPrizeRulesID;

    @SerializedName("DailyPrizeEnabled")
    public boolean dailyPrizeEnabled;

    @SerializedName("DailyPrizeDoublerPath")
    public String dailyPrizeDoublerPath;
}
