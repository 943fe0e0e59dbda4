/*
 * Groups up to four DailyPrize objects by relative day under the keys "dayBefore", "yesterday",
 * "today" and "tomorrow". Any slot missing from the JSON stays null, so each getter's result needs
 * a null check before use.
 */
package pch.apps.pchsweeps.mvp.model.daily_prize;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Prizes {

    @SerializedName("dayBefore")
    @Expose
    public DailyPrize dayBefore;
    @SerializedName("today")
    @Expose
    public DailyPrize today;
    @SerializedName("tomorrow")
    @Expose
    public DailyPrize tomorrow;
    @SerializedName("yesterday")
    @Expose
    public DailyPrize yesterday;

    public DailyPrize getDayBefore() {
        return dayBefore;
    }

    public DailyPrize getToday() {
        return today;
    }

    public DailyPrize getTomorrow() {
        return tomorrow;
    }

    public DailyPrize getYesterday() {
        return yesterday;
    }

}
