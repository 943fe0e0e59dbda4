package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeStatus;

/**
 * Holds all data related with promotions.
 * Right now just daily prize is read.
 */
public class Promotions {

    /**
     * Null when the payload has no "dailyPrize" key.
     */
    @SerializedName("dailyPrize")
    public DailyPrizeStatus dailyPrizeStatus;

    public DailyPrizeStatus getDailyPrizeStatus() {
        return dailyPrizeStatus;
    }
}
